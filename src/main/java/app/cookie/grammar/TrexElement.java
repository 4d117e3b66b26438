/*
 * Subclass of the shaded MSV TREXGrammar that adds three public boolean flags, each true by
 * default, and passes its constructors through to the superclass.
 */
package app.cookie.grammar;

import com.ctc.wstx.shaded.msv_core.grammar.ExpressionPool;
import com.ctc.wstx.shaded.msv_core.grammar.trex.TREXGrammar;

public class TrexElement extends TREXGrammar {

    private static final long serialVersionUID = 1;
    public boolean allowEmpty = true;

    public boolean lenient = true;

    public boolean validateAttributes = true;

    public TrexElement(ExpressionPool grammar, TREXGrammar exp) {
        super(grammar, exp);
    }

    public TrexElement(ExpressionPool grammar) {
        super(grammar);
    }

    /**
     * Implicitly calls TREXGrammar's no-argument constructor.
     */
    public TrexElement() { }
}
