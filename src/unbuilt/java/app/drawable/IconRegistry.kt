package app.drawable

import compose.resources.ImageResource
import io.ktor.network.util.a_2

/**
 * 延迟初始化的图片资源
 */
object IconRegistry {
    /**
     * Each entry runs its initializer on the first read of value and returns that same result
     * afterwards. Kotlin's default lazy mode synchronizes this first run across threads. Fields
     * are not in numeric order, so find an entry by its class and number. Across the list,
     * IconDrawables takes every number from 0 to 29 once, ImageDrawables every number from 0 to 27
     * once, and a_2 the numbers 26 to 29.
     */
    @JvmField val lazyServiceA = lazy(a_2(26))
    @JvmField val lazyServiceB = lazy(a_2(28))
    @JvmField val lazyServiceC = lazy(IconDrawables(10))
    @JvmField val lazyServiceD = lazy(IconDrawables(22))
    @JvmField val lazyServiceE = lazy(ImageDrawables(4))
    @JvmField val lazyServiceF = lazy(ImageDrawables(16))
    @JvmField val lazyServiceG = lazy(ImageDrawables(19))
    @JvmField val lazyServiceH = lazy(ImageDrawables(20))
    @JvmField val lazyServiceI = lazy(ImageDrawables(22))
    @JvmField val lazyServiceJ = lazy(ImageDrawables(23))
    @JvmField val lazyServiceK = lazy(IconDrawables(7))
    @JvmField val lazyServiceL = lazy(IconDrawables(18))
    @JvmField val lazyServiceM = lazy(IconDrawables(29))
    @JvmField val lazyServiceN = lazy(ImageDrawables(10))
    @JvmField val lazyServiceO = lazy(ImageDrawables(21))
    @JvmField val lazyServiceP = lazy(ImageDrawables(24))
    @JvmField val lazyServiceQ = lazy(ImageDrawables(25))
    @JvmField val lazyServiceR = lazy(ImageDrawables(26))
    @JvmField val lazyServiceS = lazy(ImageDrawables(27))
    @JvmField val lazyServiceT = lazy(a_2(27))
    @JvmField val lazyServiceU = lazy(a_2(29))
    @JvmField val lazyServiceV = lazy(IconDrawables(0))
    @JvmField val lazyServiceW = lazy(IconDrawables(1))
    @JvmField val lazyServiceX = lazy(IconDrawables(2))
    @JvmField val lazyServiceY = lazy(IconDrawables(3))
    @JvmField val lazyServiceZ = lazy(IconDrawables(4))
    @JvmField val lazyServiceAa = lazy(IconDrawables(5))
    @JvmField val lazyServiceAb = lazy(IconDrawables(6))
    @JvmField val lazyServiceAc = lazy(IconDrawables(8))
    @JvmField val lazyServiceAd = lazy(IconDrawables(9))
    @JvmField val lazyServiceAe = lazy(IconDrawables(11))
    @JvmField val lazyServiceAf = lazy(IconDrawables(12))
    @JvmField val lazyServiceAg = lazy(IconDrawables(13))
    @JvmField val lazyServiceAh = lazy(IconDrawables(14))
    @JvmField val lazyServiceAi = lazy(IconDrawables(15))
    @JvmField val lazyServiceAj = lazy(IconDrawables(16))
    @JvmField val lazyServiceAk = lazy(IconDrawables(17))
    @JvmField val lazyServiceAl = lazy(IconDrawables(19))
    @JvmField val lazyServiceAm = lazy(IconDrawables(20))
    @JvmField val lazyServiceAn = lazy(IconDrawables(21))
    @JvmField val lazyServiceAo = lazy(IconDrawables(23))
    @JvmField val lazyServiceAp = lazy(IconDrawables(24))
    @JvmField val lazyServiceAq = lazy(IconDrawables(25))
    @JvmField val lazyServiceAr = lazy(IconDrawables(26))
    @JvmField val lazyServiceAs = lazy(IconDrawables(27))
    @JvmField val lazyServiceAt = lazy(IconDrawables(28))
    @JvmField val lazyServiceAu = lazy(ImageDrawables(0))
    @JvmField val lazyServiceAv = lazy(ImageDrawables(1))
    @JvmField val lazyServiceAw = lazy(ImageDrawables(2))
    @JvmField val lazyServiceAx = lazy(ImageDrawables(3))
    @JvmField val lazyServiceAy = lazy(ImageDrawables(5))
    @JvmField val lazyServiceAz = lazy(ImageDrawables(6))
    @JvmField val lazyServiceBa = lazy(ImageDrawables(7))
    @JvmField val lazyServiceBb = lazy(ImageDrawables(8))
    @JvmField val lazyServiceBc = lazy(ImageDrawables(9))
    @JvmField val lazyServiceBd = lazy(ImageDrawables(11))
    @JvmField val lazyServiceBe = lazy(ImageDrawables(12))
    @JvmField val lazyServiceBf = lazy(ImageDrawables(13))
    @JvmField val lazyServiceBg = lazy(ImageDrawables(14))
    @JvmField val lazyServiceBh = lazy(ImageDrawables(15))
    @JvmField val lazyServiceBi = lazy(ImageDrawables(17))
    @JvmField val lazyServiceBj = lazy(ImageDrawables(18))

    /**
     * The receiver is not used. Every read returns lazyServiceH, which is ImageDrawables(20), and
     * the first read runs its initializer. The cast throws ClassCastException if that value is not
     * an ImageResource.
     */
    val ResourceHolder.coreService: ImageResource
        get() = lazyServiceH.value as ImageResource
}
