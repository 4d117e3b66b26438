/*
 * Holds a card form's settings: whether the name, expiry, CVV and postal code fields are required,
 * plus an optional payment callback and view listener. Expiry, CVV and postal code start required,
 * and name does not. Each accessor only stores or returns a value, with no checks or notification.
 */
package app.cardform.state;

import listener.PaymentCallback;
import listener.ViewListener;

import org.jetbrains.annotations.Nullable;

public final class CardFormState {
    private boolean nameRequired;
    /**
     * Stays null until setCardPaymentCallback runs, so getPaymentCallback may return null.
     */
    @Nullable
    private PaymentCallback cardPaymentCallback;
    @Nullable
    private ViewListener viewListener;

    private boolean expiryRequired = true;
    private boolean cvvRequired = true;
    /**
     * Backs the postal-code flag: only isPostalCodeRequired and setPostalCodeRequired read or
     * write it.
     */
    private boolean paymentCallback = true;

    	public final void setCvvRequired(boolean cvvRequired) {
		this.cvvRequired = cvvRequired;
	}

	public final boolean isNameRequired() {
		return this.nameRequired;
	}

	public final void setNameRequired(boolean nameRequired) {
		this.nameRequired = nameRequired;
	}

	public final boolean isExpiryRequired() {
		return this.expiryRequired;
	}

	public final void setExpiryRequired(boolean expiryRequired) {
		this.expiryRequired = expiryRequired;
	}

	public final boolean isCvvRequired() {
		return this.cvvRequired;
	}

	public final boolean isPostalCodeRequired() {
		return this.paymentCallback;
	}

	public final void setPostalCodeRequired(boolean postalCodeRequired) {
		this.paymentCallback = postalCodeRequired;
	}

	@Nullable
	public final PaymentCallback getPaymentCallback() {
		return this.cardPaymentCallback;
	}

	public final void setCardPaymentCallback(@Nullable PaymentCallback cardPaymentCallback) {
		this.cardPaymentCallback = cardPaymentCallback;
	}
    @Nullable
    public final ViewListener getViewListener() {
	 return this.viewListener;
    }

    public final void setViewListener(@Nullable ViewListener viewListener) {
	 this.viewListener = viewListener;
    }
}
