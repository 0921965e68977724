package theme

/**
 * 微信分享场景; the order follows WeChat's scene values (session 0, timeline 1).
 */
enum class ShareScene { Session, Timeline }
