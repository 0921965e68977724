/*
 * Switch_Yod850M fills in defaults for omitted arguments, records for each argument whether it
 * changed since the last composition, and hands the resolved values to ToggleSwitch_Yod850M. It
 * runs inside a restart group. The composer may skip the body when nothing changed and no rerun is
 * forced. At the end the function registers a SwitchLambda in mode 0 so the same call can be
 * replayed.
 */
package app.ui.components2;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SwitchKt {
    /**
     * 开关组件
     *
     * @param checked 开关是否打开
     * @param onCheckedChange 状态变化回调
     * @param modifier 修饰符
     * @param enabled 是否启用
     * @param shape 形状
     * @param trackColor 轨道颜色
     * @param contentPadding 内容内边距
     * @param interactionSource 交互源，用于监听组件状态
     * @param indication 水波纹等效果
     * @param thumbContent 自定义滑块内容
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    public static final void Switch_Yod850M(
            final boolean checked,
            final Modifier modifier,
            final Function1<? super Boolean, Unit> onCheckedChange,
            boolean enabled,
            final Shape shape,
            long trackColor,
            final PaddingValues contentPadding,
            final MutableInteractionSource interactionSource,
            final Indication indication,
            final Function2<? super Composer, ? super Integer, Unit> thumbContent,
            final Composer $composer,
            final int $changed,
            final int $default
    ) {
        // Starts the restart group keyed -2120046992; it must stay paired with endRestartGroup
        // below on every path, skipped or not.
        final Composer $composer2 = $composer.startRestartGroup(-2120046992);
        int $dirty;
        // $dirty packs three bits per argument starting at bit 1: checked in bits 1-3, modifier in
        // 4-6, and so on up to thumbContent in 28-30. When the caller left a group empty, the
        // composer compares the value and sets the higher bit for changed (4 here) or the lower
        // bit for same (2).
        if (($changed & 0x6) == 0x0) {
            $dirty = ($composer2.changed(checked) ? 4 : 2) | $changed;
        }
        else {
            $dirty = $changed;
        }
        // $default carries one bit per optional argument, from 0x2 for modifier up to 0x200 for
        // thumbContent; a defaulted argument gets both bits of its group, which the skip test
        // reads as unchanged.
        final int modifierDefault = $default & 0x2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 0x30;
        }
        else if (($changed & 0x30) == 0x0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        final int onCheckedChangeDefault = $default & 0x4;
        Function1 onCheckedChange2 = onCheckedChange;
        if (onCheckedChangeDefault != 0) {
            $dirty |= 0x180;
        }
        else if (($changed & 0x180) == 0x0) {
            $dirty |= $composer2.changedInstance(onCheckedChange) ? 256 : 128;
        }
        final int enabledDefault = $default & 0x8;
        if (enabledDefault != 0) {
            $dirty |= 0xC00;
        }
        else if (($changed & 0xC00) == 0x0) {
            $dirty |= $composer2.changed(enabled) ? 2048 : 1024;
        }
        Shape shape2 = shape;
        if (($changed & 0x6000) == 0x0) {
            // A defaulted shape is marked same without any comparison, and its group is cleared
            // again once the real default is known; trackColor and indication follow the same
            // pattern.
            $dirty |= (($default & 0x10) == 0x0 && $composer2.changed(shape)) ? 16384 : 8192;
        }
        if (($changed & 0x30000) == 0x0) {
            $dirty |= (($default & 0x20) == 0x0 && $composer2.changed(trackColor)) ? 131072 : 65536;
        }
        final int contentPaddingDefault = $default & 0x40;
        if (contentPaddingDefault != 0) {
            $dirty |= 0x180000;
        }
        else if (($changed & 0x180000) == 0x0) {
            $dirty |= $composer2.changed(contentPadding) ? 1048576 : 524288;
        }
        final int interactionSourceDefault = $default & 0x80;
        if (interactionSourceDefault != 0) {
            $dirty |= 0xC00000;
        }
        else if (($changed & 0xC00000) == 0x0) {
            $dirty |= $composer2.changed(interactionSource) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0x0) {
            $dirty |= (($default & 0x100) == 0x0 && $composer2.changed(indication)) ? 67108864 : 33554432;
        }
        final int thumbContentDefault = $default & 0x200;
        if (thumbContentDefault != 0) {
            $dirty |= 0x30000000;
        }
        else if (($changed & 0x30000000) == 0x0) {
            $dirty |= $composer2.changedInstance(thumbContent) ? 536870912 : 268435456;
        }
        Function2 thumbContent2;
        Indication indication2;
        MutableInteractionSource interactionSource2;
        PaddingValues contentPadding2;
        // The mask keeps bit 0 plus the lower bit of each group. All ten groups at same give 2 +
        // 16 + 128 + ... + 268435456 = 306783378, so only that case, with bit 0 clear, lets the
        // composer skip.
        if ($composer2.shouldExecute(($dirty & 0x12492493) != 306783378, $dirty & 0x1)) {
            $composer2.startDefaults();
            // A replay from SwitchLambda sets bit 0, and while defaults stay valid the passed
            // values are the ones resolved in the earlier run, so they are kept; only the groups
            // of the computed defaults are cleared.
            if (($changed & 0x1) != 0x0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 0x10) != 0x0) {
                    $dirty &= ~0xE000;
                }
                if (($default & 0x20) != 0x0) {
                    $dirty &= ~0x70000;
                }
                contentPadding2 = contentPadding;
                thumbContent2 = thumbContent;
                if (($default & 0x100) != 0x0) {
                    $dirty &= 0xF1FFFFFF;
                }
                interactionSource2 = interactionSource;
                indication2 = indication;
            }
            else {
                if (modifierDefault != 0) {
                    // The default size is 50 by 28 dp.
                    modifier2 = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(50)), Dp.constructor_impl(28));
                }
                // Starts as null and is replaced only when the caller supplied a source, so the
                // default is null.
                interactionSource2 = null;
                if (onCheckedChangeDefault != 0) {
                    onCheckedChange2 = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (($default & 0x10) != 0x0) {
                    shape2 = RoundedCornerShapeKt.getCircleShape();
                    $dirty &= ~0xE000;
                }
                if (($default & 0x20) != 0x0) {
                    // The default track color depends on checked and picks one of two ARGB
                    // literals; because it is derived, its dirty group is cleared so the flags
                    // claim nothing about it.
                    trackColor = ColorKt.Color(checked ? 0xFF05DD4CL : 0xFFE0E0E0L);
                    $dirty &= ~0x70000;
                }
                contentPadding2 = contentPaddingDefault != 0 ? PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(3)) : contentPadding;
                if (interactionSourceDefault == 0) {
                    interactionSource2 = interactionSource;
                }
                if (($default & 0x100) != 0x0) {
                    // Read from the LocalIndication composition local at this point; its group is
                    // cleared for the same reason.
                    indication2 = $composer2.consume(IndicationKt.getLocalIndication());
                    $dirty &= 0xF1FFFFFF;
                }
                else {
                    indication2 = indication;
                }
                if (thumbContentDefault != 0) {
                    thumbContent2 = SwitchSingletons.defaultThumbContent;
                }
                else {
                    thumbContent2 = thumbContent;
                }
            }
            $composer2.endDefaults();
            // Trace events are emitted only while tracing is on, and each start is matched by
            // traceEventEnd.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2120046992, $dirty, -1, "com.selvovel.playlet.presentation.components.Switch (Switch.kt:37)");
            }
            // 0x7FFFFFFE drops bit 0 and bit 31 from $dirty, and the default mask is 0 because
            // every argument is resolved by now.
            ui.slider.ToggleSwitchKt.ToggleSwitch_Yod850M(checked, modifier2, onCheckedChange2, enabled, shape2, trackColor, contentPadding2, interactionSource2, indication2, thumbContent2, $composer2, $dirty & 0x7FFFFFFE, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        else {
            // On a skip nothing is emitted, and the locals fall back to the passed arguments so
            // the restart closure still captures a full set.
            $composer2.skipToGroupEnd();
            indication2 = indication;
            contentPadding2 = contentPadding;
            interactionSource2 = interactionSource;
            thumbContent2 = thumbContent;
        }
        final ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null scope means this group needs no restart; otherwise the closure replays the call
        // with the resolved values, the original $changed and the original $default.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SwitchLambda(checked, modifier2, onCheckedChange2, enabled, shape2, trackColor, contentPadding2, interactionSource2, indication2, thumbContent2, $changed, $default, 0));
        }
    }
}
