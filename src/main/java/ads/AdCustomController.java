package ads;

import com.bytedance.sdk.openadsdk.TTCustomController;

/**
 * 自定义控制器类型
 */
public final class AdCustomController extends TTCustomController {
    // 不使用地理位置
    @Override
    public boolean isCanUseLocation() { return false; }

    // 不读取应用列表
    @Override
    public boolean alist() { return false; }
}
