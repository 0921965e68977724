package com.selvovel.playlet

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {
    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationResolvesEveryDefinition() {
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        assertTrue(types.size >= 16)
        types.forEach { assertNotNull(it.simpleName, koin.get<Any>(it)) }
    }
}
