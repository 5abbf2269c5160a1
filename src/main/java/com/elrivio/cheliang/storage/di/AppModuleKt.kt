/*
 * Wires the app's object graph for Koin dependency injection: ViewModels are declared in one
 * module, repositories in another, and the ApiService in a third. The three are collected into one
 * list. Each get() asks Koin for the constructor argument by its type, so every needed type must
 * be defined in a module that is also loaded.
 */
package com.elrivio.cheliang.storage.di

import com.elrivio.cheliang.storage.data.repository.BookKeepRepository
import com.elrivio.cheliang.storage.data.repository.CommodityRepository
import com.elrivio.cheliang.storage.data.repository.CompanyRepository
import com.elrivio.cheliang.storage.data.repository.LoginRepository
import com.elrivio.cheliang.storage.data.repository.MainRepository
import com.elrivio.cheliang.storage.data.repository.StorageRepository
import com.elrivio.cheliang.storage.data.repository.WareHouseRepository
import com.elrivio.cheliang.storage.data.viewmodel.BookKeepViewModel
import com.elrivio.cheliang.storage.data.viewmodel.CommodityViewModel
import com.elrivio.cheliang.storage.data.viewmodel.CompanyViewModel
import com.elrivio.cheliang.storage.data.viewmodel.LoginViewModel
import com.elrivio.cheliang.storage.data.viewmodel.MainViewModel
import com.elrivio.cheliang.storage.data.viewmodel.StorageViewModel
import com.elrivio.cheliang.storage.data.viewmodel.WareHouseViewModel
import com.elrivio.cheliang.storage.http.ApiService
import com.elrivio.cheliang.storage.http.RetrofitManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin's viewModel definitions create instances bound to the Android ViewModel lifecycle, so they
 * survive configuration changes.
 */
val viewModelModule = module {
    viewModel { MainViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { WareHouseViewModel(get()) }
    viewModel { BookKeepViewModel(get()) }
    viewModel { CommodityViewModel(get()) }
    viewModel { StorageViewModel(get()) }
    viewModel { CompanyViewModel(get()) }
}

/**
 * single keeps one shared instance per type, created on first request.
 */
val repositoryModule = module {
    single { MainRepository(get()) }
    single { LoginRepository(get()) }
    single { WareHouseRepository(get()) }
    single { BookKeepRepository(get()) }
    single { CommodityRepository(get()) }
    single { StorageRepository(get()) }
    single { CompanyRepository(get()) }
}

val retrofitModule = module {
    // The explicit ApiService type lets get() match this definition; Koin reads
    // RetrofitManager.apiService once and caches it.
    single<ApiService> { RetrofitManager.apiService }
}

/**
 * If a module is left out of this list, any get() needing its types fails when the dependent
 * object is created.
 */
val appModule = listOf(viewModelModule, repositoryModule, retrofitModule)
