package listener;

/**
 * Card-form payment callback held by app.cardform.state.CardFormState; the state only stores it.
 */
public interface PaymentCallback {
}
