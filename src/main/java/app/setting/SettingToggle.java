/*
 * Handles one settings switch flip. The Boolean argument is written into the view model's state,
 * saved to UserSettings, then passed to onChanged. kind selects which of the two recommendation
 * flags changes, and both branches follow these three steps in the same order.
 */
package app.setting;

import com.selvovel.playlet.data.setting.UserSettings;
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingToggle implements Function1<Object, Unit> {
    // 0 toggles the recommend-ad switch, anything else the recommend switch
    public final int kind;

    public final SettingViewModel viewModel;

    /**
     * Called last, with the same Boolean that was passed in, once state and storage already hold
     * the new value.
     */
    public final Function1 onChanged;

    public SettingToggle(SettingViewModel viewModel, Function1 onChanged, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onChanged = onChanged;
    }

    @Override
    public final Unit invoke(Object checked) {
        switch (this.kind) {
            case 0:
                // A null argument fails on unboxing and a non-Boolean fails on the cast, both
                // before any state or setting is written.
                boolean booleanValue = ((Boolean) checked).booleanValue();
                MutableStateFlow mutableStateFlow = this.viewModel.mutableState;
                // compareAndSet fails if another writer replaced the state after getValue. The
                // loop then rebuilds the copy from the newer value and retries, so concurrent
                // changes to other fields are kept.
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    SettingUiState s = (SettingUiState) value;
                    // Only the first field changes; the others keep their current values.
                    if (mutableStateFlow.compareAndSet(value, s.copy(booleanValue, s.getEnableRecommend(), s.getCacheSize(), s.getDialogState(), s.isLoggedIn(), s.getUserInfo()))) {
                        break;
                    }
                }
                UserSettings.INSTANCE.setEnableRecommendAd(booleanValue);
                this.onChanged.invoke((Boolean) checked);
                return Unit.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) checked).booleanValue();
                MutableStateFlow mutableStateFlow2 = this.viewModel.mutableState;
                while (true) {
                    Object value2 = mutableStateFlow2.getValue();
                    SettingUiState s2 = (SettingUiState) value2;
                    // Only the second field changes.
                    if (mutableStateFlow2.compareAndSet(value2, s2.copy(s2.getEnableRecommendAd(), booleanValue2, s2.getCacheSize(), s2.getDialogState(), s2.isLoggedIn(), s2.getUserInfo()))) {
                        break;
                    }
                }
                UserSettings.INSTANCE.setEnableRecommend(booleanValue2);
                this.onChanged.invoke((Boolean) checked);
                return Unit.INSTANCE;
        }
    }
}
