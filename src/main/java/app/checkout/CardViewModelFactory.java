/*
 * Builds the checkout view models for a ViewModelProvider, passing the application to each and the
 * shared argument map to those whose constructors take one. create tries each known class in a
 * fixed order and throws IllegalArgumentException when none fits.
 */
package app.checkout;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public final class CardViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final Map<String, Object> args;

    public CardViewModelFactory(Application application, Map<String, ? extends Object> map) {
        this.application = application;
        // Unchecked cast; the same map instance is kept and handed to every view model that takes
        // arguments.
        this.args = (Map<String, Object>) map;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself returns a
        // CheckoutViewModel, the first entry; the order of these checks decides such cases.
        if (cls.isAssignableFrom(CheckoutViewModel.class)) {
            return (T) new CheckoutViewModel(this.application);
        }
        if (cls.isAssignableFrom(SavedCardsViewModel.class)) {
            return (T) new SavedCardsViewModel(this.application, this.args);
        }
        if (cls.isAssignableFrom(PaymentViewModel.class)) {
            return (T) new PaymentViewModel(this.application, this.args);
        }
        if (cls.isAssignableFrom(PaymentOptionsViewModel.class)) {
            return (T) new PaymentOptionsViewModel(this.application, this.args);
        }
        if (cls.isAssignableFrom(CardViewModel.class)) {
            return (T) new CardViewModel(this.application);
        }
        if (cls.isAssignableFrom(EmiViewModel.class)) {
            return (T) new EmiViewModel(this.application, this.args);
        }
        if (cls.isAssignableFrom(BankAccountViewModel.class)) {
            return (T) new BankAccountViewModel(this.application, this.args);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class cls, CreationExtras extras) {
        // Passes the class and extras on to the interface's default implementation.
        return ViewModelProvider.Factory.super.create(cls, extras);
    }
}
