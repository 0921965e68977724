/*
 * Holds one eagerly created, stateless instance; the private constructor prevents any other.
 */
package ads;

/**
 * 全局广告管理单例
 */
public final class AdSingleton {
    public static final AdSingleton instance = new AdSingleton();
    private AdSingleton() {}
}
