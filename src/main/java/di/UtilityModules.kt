/*
 * Holds a single Koin module whose contents come from AppModuleInit built with 27.
 */
package di

import app.detail.AppModuleInit
import org.koin.core.module.Module
import org.koin.dsl.module

object UtilityModules {
    val utilityModule: Module = module(
        moduleDeclaration = AppModuleInit(27),
    )
}
