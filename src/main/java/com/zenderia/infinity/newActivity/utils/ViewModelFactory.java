/*
 * Creates the app's view models and supplies each with the repository it needs. The constructor
 * builds four repositories around the same InfinityApiService, once per factory. Every view model
 * this factory creates then shares those instances. create tests the requested class against a
 * fixed list in order and returns the first match. Eleven of the fifteen view models get the
 * AppRepository. The coupon, order-status and cashback view models each get their own repository,
 * and SplashViewModel gets none.
 */
package com.zenderia.infinity.newActivity.utils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenderia.infinity.activities.viewmodels.SplashViewModel;
import com.zenderia.infinity.addCard.viewmodel.AddCardViewModel;
import com.zenderia.infinity.addCard.viewmodel.CheckoutViewModel;
import com.zenderia.infinity.dortarix.repo.TransactionAcknowledgementRepository;
import com.zenderia.infinity.dortarix.viewmodel.OrderStatusViewModel;
import com.zenderia.infinity.newActivity.network.endpoints.InfinityApiService;
import com.zenderia.infinity.newActivity.network.repository.AppRepository;
import com.zenderia.infinity.newActivity.network.repository.CashbackOffersRepository;
import com.zenderia.infinity.newActivity.network.repository.CouponRepository;
import com.zenderia.infinity.newActivity.viewmodel.AddressViewModel;
import com.zenderia.infinity.newActivity.viewmodel.CashbackOffersViewModel;
import com.zenderia.infinity.newActivity.viewmodel.ChannelViewModel;
import com.zenderia.infinity.newActivity.viewmodel.ClevertapUpdatesViewModel;
import com.zenderia.infinity.newActivity.viewmodel.CouponViewModel;
import com.zenderia.infinity.newActivity.viewmodel.LiveDataViewModel;
import com.zenderia.infinity.newActivity.viewmodel.MultiVcRoiViewModel;
import com.zenderia.infinity.newActivity.viewmodel.OsVersionViewModel;
import com.zenderia.infinity.newActivity.viewmodel.PackChangeViewModel;
import com.zenderia.infinity.newActivity.viewmodel.RechargeCancellationViewModel;
import com.zenderia.infinity.newActivity.viewmodel.RepositoryViewModel;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
   /**
    * These repositories live as long as the factory, so view models created by one factory share
    * repository objects, while separate factories get separate ones.
    */
   private final AppRepository appRepository;
   private final CouponRepository couponRepository;
   private final TransactionAcknowledgementRepository dortarixRepository;
   private final CashbackOffersRepository cashbackRepository;

   public ViewModelFactory(InfinityApiService api) {
      this.appRepository = new AppRepository(api);
      this.couponRepository = new CouponRepository(api);
      this.dortarixRepository = new TransactionAcknowledgementRepository(api);
      this.cashbackRepository = new CashbackOffersRepository(api);
   }

   @Override
   public ViewModel create(Class modelClass) {
      if (modelClass.isAssignableFrom(RechargeCancellationViewModel.class)) {
         return new RechargeCancellationViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(AddressViewModel.class)) {
         return new AddressViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(ChannelViewModel.class)) {
         return new ChannelViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(PackChangeViewModel.class)) {
         return new PackChangeViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(LiveDataViewModel.class)) {
         return new LiveDataViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(AddCardViewModel.class)) {
         return new AddCardViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(CheckoutViewModel.class)) {
         return new CheckoutViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(CouponViewModel.class)) {
         return new CouponViewModel(this.couponRepository);
      } else if (modelClass.isAssignableFrom(OrderStatusViewModel.class)) {
         return new OrderStatusViewModel(this.dortarixRepository);
      } else if (modelClass.isAssignableFrom(ClevertapUpdatesViewModel.class)) {
         return new ClevertapUpdatesViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(RepositoryViewModel.class)) {
         return new RepositoryViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(SplashViewModel.class)) {
         // SplashViewModel is built without any repository, so the factory's repositories are
         // never passed to it.
         return new SplashViewModel();
      } else if (modelClass.isAssignableFrom(MultiVcRoiViewModel.class)) {
         return new MultiVcRoiViewModel(this.appRepository);
      } else if (modelClass.isAssignableFrom(CashbackOffersViewModel.class)) {
         return new CashbackOffersViewModel(this.cashbackRepository);
      } else if (modelClass.isAssignableFrom(OsVersionViewModel.class)) {
         return new OsVersionViewModel(this.appRepository);
      } else {
         // Any class not matched above, including a view model added elsewhere but not listed
         // here, fails with this exception rather than falling back to a default constructor.
         throw new IllegalArgumentException("Unable to construct viewmodel");
      }
   }
}
