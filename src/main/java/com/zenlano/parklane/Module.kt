/*
 * Declares the Koin dependency graph as four modules: view models, network clients, repositories
 * and the local search-record database. The view models resolve repositories and the data store,
 * and the repositories resolve the generated Retrofit services, the DAO and one another, all by
 * constructor parameter type. Koin checks these links only when an instance is first requested,
 * not when the modules load. So a missing or unloaded module shows up as a runtime resolution
 * error, and all four modules must be passed to Koin together at startup.
 */
package com.zenlano.parklane

import com.zenlano.parklane.activateCard.repository.ActivateRepository
import com.zenlano.parklane.activateCard.viewModel.ActivateViewModel
import com.zenlano.parklane.api.BaseRetrofit
import com.zenlano.parklane.api.HeaderInterceptor
import com.zenlano.parklane.api.MockInterceptor
import com.zenlano.parklane.api.NetworkConnectionInterceptor
import com.zenlano.parklane.api.service.ActivityService
import com.zenlano.parklane.api.service.CouponService
import com.zenlano.parklane.api.service.CustomerService
import com.zenlano.parklane.api.service.IGService
import com.zenlano.parklane.api.service.LoginService
import com.zenlano.parklane.api.service.PlaceService
import com.zenlano.parklane.api.service.SeasonService
import com.zenlano.parklane.api.service.ShopService
import com.zenlano.parklane.api.service.SystemService
import com.zenlano.parklane.base.BarcodeCardViewModel
import com.zenlano.parklane.base.BaseViewModel
import com.zenlano.parklane.coupon.viewModel.CouponInfoViewModel
import com.zenlano.parklane.coupon.viewModel.CouponListViewModel
import com.zenlano.parklane.event.repository.ActivityRepository
import com.zenlano.parklane.event.viewModel.EventSignUpResultViewModel
import com.zenlano.parklane.event.viewModel.EventSignUpViewModel
import com.zenlano.parklane.home.repository.HomeRepository
import com.zenlano.parklane.home.viewModel.HomeViewModel
import com.zenlano.parklane.localDB.SearchRecordDatabase
import com.zenlano.parklane.localDB.SearchRecordRepository
import com.zenlano.parklane.localDB.ShopSearchDao
import com.zenlano.parklane.login.repository.LaunchRepository
import com.zenlano.parklane.login.repository.LoginRepository
import com.zenlano.parklane.login.viewModel.LaunchViewModel
import com.zenlano.parklane.login.viewModel.LoginViewModel
import com.zenlano.parklane.login.viewModel.OOBEViewModel
import com.zenlano.parklane.member.aboutApp.repository.SystemRepository
import com.zenlano.parklane.member.aboutApp.viewModel.AboutAppViewModel
import com.zenlano.parklane.member.consumption.repository.ConsumptionRepository
import com.zenlano.parklane.member.consumption.viewModel.ConsumptionViewModel
import com.zenlano.parklane.member.contactUs.repository.ContactUsRepository
import com.zenlano.parklane.member.contactUs.viewModel.ContactUsViewModel
import com.zenlano.parklane.member.coupon.repository.CouponRepository
import com.zenlano.parklane.member.coupon.viewModel.MyCouponViewModel
import com.zenlano.parklane.member.favorite.repo.FavoriteRepository
import com.zenlano.parklane.member.favorite.viewModel.FavoriteViewModel
import com.zenlano.parklane.member.notification.repository.NotificationRepository
import com.zenlano.parklane.member.notification.viewModel.NotificationCenterViewModel
import com.zenlano.parklane.member.notification.viewModel.NotificationViewModel
import com.zenlano.parklane.member.point.repository.PointRepository
import com.zenlano.parklane.member.point.viewModel.PointViewModel
import com.zenlano.parklane.member.point.viewModel.TransactionViewModel
import com.zenlano.parklane.member.privacy.repository.PrivacyRepository
import com.zenlano.parklane.member.privacy.viewModel.PrivacyViewModel
import com.zenlano.parklane.member.rights.repository.RightRepository
import com.zenlano.parklane.member.rights.viewModel.MemberRightsViewModel
import com.zenlano.parklane.member.scan.repository.ScanRepository
import com.zenlano.parklane.member.scan.viewModel.ScanQrCodeViewModel
import com.zenlano.parklane.member.setting.repository.SettingRepository
import com.zenlano.parklane.member.setting.viewModel.DeleteAccountViewModel
import com.zenlano.parklane.member.setting.viewModel.SettingViewModel
import com.zenlano.parklane.member.signUpRecord.repository.SignUpRecordRepository
import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordInfoViewModel
import com.zenlano.parklane.member.signUpRecord.viewModel.SignUpRecordListViewModel
import com.zenlano.parklane.member.voucher.repository.VoucherRepository
import com.zenlano.parklane.member.voucher.viewModel.VoucherViewModel
import com.zenlano.parklane.util.DataStore
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every view model is a factory, so each injection builds a fresh instance. State is therefore not
 * shared between two screens unless it lives in the singleton repositories or data store they
 * receive.
 */
val viewModelModule: Module = module {
    factory { BaseViewModel(get(), get()) }
    factory { BarcodeCardViewModel(get(), get(), get()) }
    factory { LaunchViewModel(get(), get()) }
    factory { OOBEViewModel(get(), get()) }
    factory { LoginViewModel(get(), get(), get()) }
    // Each get() is resolved from the matching constructor parameter's type. Adding, removing or
    // reordering parameters in HomeViewModel needs no change here, but it does need the new
    // parameter types to be defined in one of these modules.
    factory { HomeViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { PointViewModel(get(), get(), get()) }
    factory { TransactionViewModel(get(), get(), get()) }
    factory { ScanQrCodeViewModel(get(), get(), get()) }
    factory { MyCouponViewModel(get(), get(), get()) }
    factory { VoucherViewModel(get(), get(), get()) }
    factory { MemberRightsViewModel(get(), get(), get()) }
    factory { ConsumptionViewModel(get(), get(), get()) }
    factory { SettingViewModel(get(), get(), get()) }
    factory { DeleteAccountViewModel(get(), get(), get()) }
    factory { ContactUsViewModel(get(), get(), get()) }
    factory { PrivacyViewModel(get(), get(), get()) }
    factory { AboutAppViewModel(get(), get(), get()) }
    factory { ActivateViewModel(get(), get(), get()) }
    factory { CouponListViewModel(get(), get(), get()) }
    factory { CouponInfoViewModel(get(), get(), get()) }
    factory { EventSignUpViewModel(get(), get(), get()) }
    factory { EventSignUpResultViewModel(get(), get()) }
    factory { SignUpRecordListViewModel(get(), get(), get()) }
    factory { SignUpRecordInfoViewModel(get(), get(), get()) }
    factory { NotificationCenterViewModel(get(), get(), get()) }
    factory { NotificationViewModel(get(), get(), get()) }
    factory { FavoriteViewModel(get(), get(), get()) }
}

/**
 * Builds the HTTP stack. Interceptors are factories, but BaseRetrofit is a single, so an
 * interceptor it receives is created once when BaseRetrofit is first requested and reused
 * afterwards.
 */
val apiModule: Module = module {
    // androidContext() only works if an Android context was registered when Koin was started.
    // Otherwise resolving this interceptor fails.
    factory { NetworkConnectionInterceptor(androidContext()) }

    factory { HeaderInterceptor(get()) }

    factory { MockInterceptor() }

    // One shared BaseRetrofit backs every service below. Its three get() calls are filled by type
    // from the definitions in this graph.
    single { BaseRetrofit(get(), get(), get()) }

    // The explicit type argument on get is required because the lambda gives no expected type to
    // infer it from. Retrofit.create builds a proxy implementing the service interface, and single
    // keeps that proxy for the app's lifetime.
    single { get<BaseRetrofit>().retrofit.create(SystemService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(LoginService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(CustomerService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(PlaceService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(SeasonService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(ActivityService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(CouponService::class.java) }

    single { get<BaseRetrofit>().retrofit.create(ShopService::class.java) }

    // Unlike the services above, IGService is created from the separate igRetrofit instance, so it
    // does not share the main retrofit client's configuration.
    single { get<BaseRetrofit>().igRetrofit.create(IGService::class.java) }
}

/**
 * Repositories are singletons, so every view model that asks for the same repository type gets the
 * same object. Any cached state inside a repository is shared across screens.
 */
val repositoryModule: Module = module {
    // DataStore is a single here and is also requested by view models and repositories, so all of
    // them read and write one instance.
    single { DataStore(get()) }
    single { LaunchRepository(get(), get(), get()) }
    single { LoginRepository(get(), get()) }
    // Seven dependencies, resolved by type from the service singles in apiModule and the other
    // definitions in this graph. Each type needs exactly one matching definition.
    single { HomeRepository(get(), get(), get(), get(), get(), get(), get()) }
    single { PointRepository(get(), get()) }
    single { ScanRepository(get(), get(), get(), get()) }
    single { CouponRepository(get(), get(), get()) }
    single { VoucherRepository(get()) }
    single { RightRepository(get()) }
    single { ConsumptionRepository(get()) }
    single { SettingRepository(get(), get(), get()) }
    single { ContactUsRepository(get()) }
    single { PrivacyRepository(get()) }
    single { SystemRepository(get()) }
    single { ActivateRepository(get(), get()) }
    single { ActivityRepository(get()) }
    single { SignUpRecordRepository(get()) }
    single { NotificationRepository(get()) }
    // Five dependencies, resolved by type like the others. Any of them that is a repository
    // defined in this module gets the shared singleton rather than a new copy.
    single { FavoriteRepository(get(), get(), get(), get(), get()) }
}

/**
 * Local persistence for search records, kept apart from the network modules but loaded alongside
 * them.
 */
val dataBaseModule: Module = module {
    // androidApplication() supplies the Application registered at Koin start. The database is
    // built once through its getInstance method and then held as a single.
    single { SearchRecordDatabase.getInstance(androidApplication()) }
    // The DAO is taken from the singleton database, so all users of ShopSearchDao work against the
    // same database instance.
    single { get<SearchRecordDatabase>().shopSearchDao() }
    // Built once, with its one dependency resolved by type from the definitions in this graph.
    single { SearchRecordRepository(get()) }
}
