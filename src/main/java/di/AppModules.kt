/*
 * Holds four Koin modules as properties of one singleton object; each module's contents come from
 * an AppModuleInit built with its own integer, 22 through 25.
 */
package di

import app.detail.AppModuleInit
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    val dataModule: Module = module(
        moduleDeclaration = AppModuleInit(22),
    )
    val repositoryModule: Module = module(
        moduleDeclaration = AppModuleInit(23),
    )
    val viewModelModule: Module = module(
        moduleDeclaration = AppModuleInit(24),
    )
    val uiModule: Module = module(
        moduleDeclaration = AppModuleInit(25),
    )
}
