package app.drawable

import org.jetbrains.compose.resources.DrawableResource

/**
 * 延迟初始化的图片资源
 */
object IconRegistry {
    /**
     * Each entry runs its initializer on the first read of value and returns that same result
     * afterwards. Kotlin's default lazy mode synchronizes this first run across threads. Fields
     * are not in numeric order, so find an entry by its class and number. Across the list,
     * IconDrawables takes every number from 0 to 29 once and ImageDrawables every number from 0 to 27
     * once.
     */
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
     * a DrawableResource.
     */
    val ResourceHolder.coreService: DrawableResource
        get() = lazyServiceH.value as DrawableResource

    private val Lazy<Any?>.res get() = value as DrawableResource

    // Named icons, each the file its comment names.
    val backArrow get() = lazyServiceF.res // ic_arrow_back
    val checkIcon get() = lazyServiceL.res // ic_check
    val closeIcon get() = lazyServiceM.res // ic_close
    val emptyImage get() = lazyServiceAu.res // img_no_data
    val networkError get() = lazyServiceAv.res // img_no_network
    val genericError get() = lazyServiceBb.res // img_timeout
    val selectAllIcon get() = lazyServiceAd.res // ic_success
    val deleteIcon get() = lazyServiceN.res // ic_delete
    val clearHistoryIcon get() = lazyServiceN.res // ic_delete
    val selectionIcon get() = lazyServiceAb.res // ic_stack_fill
    val allEpisodes get() = lazyServiceAb.res // ic_stack_fill
    val arrowIcon get() = lazyServiceI.res // ic_arrow_top
    val chevronIcon get() = lazyServiceH.res // ic_arrow_right
    val moreEpisodes get() = lazyServiceH.res // ic_arrow_right
    val moreIcon get() = lazyServiceV.res // ic_more
    val exitFullScreenIcon get() = lazyServiceAe.res // ic_video_exit_full
    val enterFullScreenIcon get() = lazyServiceAf.res // ic_video_full
    val likeOn get() = lazyServiceAt.res // img_like
    val likeOff get() = lazyServiceBd.res // img_unlike
    val favoriteOn get() = lazyServiceAs.res // img_favorite
    val favoriteOff get() = lazyServiceBc.res // img_unfavorite
    val shareIcon get() = lazyServiceAx.res // img_share
    val momentsIcon get() = lazyServiceAw.res // img_pyq
    val wechatIcon get() = lazyServiceBf.res // img_wechat
    val wechat get() = lazyServiceAh.res // ic_wechat
    val speedIcon get() = lazyServiceZ.res // ic_setting_speed
    val continueIcon get() = lazyServiceW.res // ic_play
    val refreshIcon get() = lazyServiceK.res // ic_change
    val search get() = lazyServiceX.res // ic_search
    val settingIcon get() = lazyServiceY.res // ic_setting
    val favoriteIcon get() = lazyServiceAc.res // ic_star
    val aboutIcon get() = lazyServiceE.res // ic_about
    val appIcon get() = lazyServiceBh.res // logo
    val tabIndicator get() = lazyServiceBg.res // indicator
    val theaterBackground get() = lazyServiceD.res // bg_theater_head
    val loginBackground get() = lazyServiceC.res // bg_other
    val searchBackground get() = lazyServiceC.res // bg_other
    val splashBgImage get() = lazyServiceAy.res // img_splash_bg
    val bottomLogoImage get() = lazyServiceAz.res // img_splash_bottom_logo
    val centerTextImage get() = lazyServiceBa.res // img_splash_slogan
    val homeIcon get() = lazyServiceAm.res // img_bottom_home
    val homeSelectedIcon get() = lazyServiceAn.res // img_bottom_home_select
    val theaterIcon get() = lazyServiceAq.res // img_bottom_theater
    val theaterSelectedIcon get() = lazyServiceAr.res // img_bottom_theater_select
    val favoriteTabIcon get() = lazyServiceAk.res // img_bottom_favorite
    val favoriteTabSelectedIcon get() = lazyServiceAl.res // img_bottom_favorite_select
    val meIcon get() = lazyServiceAo.res // img_bottom_me
    val meSelectedIcon get() = lazyServiceAp.res // img_bottom_me_select
}
