package app.cookie.grammar;

import com.ctc.wstx.shaded.msv_core.grammar.mindppt4664676464whtwhtwhtwht_2;
import com.ctc.wstx.shaded.msv_core.grammar.trex.jddkdmindpptmindppt4664676464whtmindppt_2;

public class TrexElement extends jddkdmindpptmindppt4664676464whtmindppt_2 {

    /**
     * Fixed ID; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = 1;
    /**
     * All three flags start true; no constructor here changes them.
     */
    public boolean allowEmpty = true;

    public boolean lenient = true;

    public boolean validateAttributes = true;

    public TrexElement(mindppt4664676464whtwhtwhtwht_2 grammar, jddkdmindpptmindppt4664676464whtmindppt_2 exp) {
        super(grammar, exp);
    }

    public TrexElement(mindppt4664676464whtwhtwhtwht_2 grammar) {
        super(grammar);
    }

    public TrexElement() { }
}
