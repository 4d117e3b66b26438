package listener;

/**
 * Card-form view listener held by app.cardform.state.CardFormState; the state only stores it.
 */
public interface ViewListener {
}
