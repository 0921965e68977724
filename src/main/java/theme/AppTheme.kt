/*
 * Defines the app's design tokens and the composable that installs them. Colors come in a light
 * set and a dark set, chosen by the darkTheme flag, and reach readers through a static composition
 * local. Typography, dimens and shapes are single default instances shared by both modes. Code
 * reads all four through the AppTheme object, whose colors getter resolves the local at the call
 * site. Wrapping content in the AppTheme function also sets LocalContentColor to textPrimary, so
 * text and icons without their own color take it. Outside any AppTheme call, the local falls back
 * to the light colors.
 */
package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's theme (callers once imported it from theme, app.theme, app.ui.theme, r6, style and as
 * AppThemeTokens / AppThemeValues). Colors follow the light or dark mode given to [AppTheme];
 * typography, dimens and shapes are the same in both.
 */
class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val accent: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val hint: Color,
    val muted: Color,
    val neutral: Color,
    val divider: Color,
    val iconTint: Color,
    val barBackground: Color,
    val barContent: Color,
    val cardBackground: Color,
    val sheetBackground: Color,
    val sectionBackground: Color,
    val containerBackground: Color,
    val chipBackground: Color,
    val overlayBackground: Color,
    val inactiveDot: Color,
    val tagBackground: Color,
    val tagText: Color,
    val selectedTagText: Color,
    val selected: Color,
    val unselected: Color,
    val warning: Color,
    val cancelText: Color,
)

/**
 * Styles set only size, weight and, for primary and secondary, a color. Everything else stays at
 * TextStyle defaults. primary is white and secondary is white at 0.6 alpha in both modes, because
 * they are not part of AppColors.
 */
class AppTypography(
    val headline: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium),
    val titleLarge: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val sectionTitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 14.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontSize = 12.sp),
    val labelSmall: TextStyle = TextStyle(fontSize = 10.sp),
    val button: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val actionLabel: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val chipText: TextStyle = TextStyle(fontSize = 13.sp),
    val itemTitle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val itemSubtitle: TextStyle = TextStyle(fontSize = 12.sp),
    val selected: TextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
    val normal: TextStyle = TextStyle(fontSize = 15.sp),
    val primary: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, color = Color.White),
    val secondary: TextStyle = TextStyle(fontSize = 16.sp, color = Color.White.copy(alpha = 0.6f)),
)

/**
 * Several names share a value: horizontalPadding and screenPadding are 15, padding, spacing and
 * itemSpacing are 10, and contentPadding, sectionPadding and medium are 12. Changing one leaves
 * the others as they are.
 */
class AppDimens(
    val horizontalPadding: Dp = 15.dp,
    val verticalPadding: Dp = 8.dp,
    val contentPadding: Dp = 12.dp,
    val screenPadding: Dp = 15.dp,
    val sectionPadding: Dp = 12.dp,
    val itemSpacing: Dp = 10.dp,
    val padding: Dp = 10.dp,
    val spacing: Dp = 10.dp,
    val medium: Dp = 12.dp,
)

/**
 * A 25 dp radius makes button ends fully round for any button up to 50 dp tall.
 */
class AppShapes(
    val button: Shape = RoundedCornerShape(25.dp),
    val card: Shape = RoundedCornerShape(10.dp),
    val dialog: Shape = RoundedCornerShape(15.dp),
    val image: Shape = RoundedCornerShape(6.dp),
    val cover: Shape = RoundedCornerShape(6.dp),
    val banner: Shape = RoundedCornerShape(8.dp),
    val container: Shape = RoundedCornerShape(10.dp),
    val thumbnail: Shape = RoundedCornerShape(4.dp),
    val medium: Shape = RoundedCornerShape(8.dp),
    val large: Shape = RoundedCornerShape(16.dp),
)

/**
 * AppColors has no defaults, so every new field needs a value in both LightColors and DarkColors,
 * or the file does not compile.
 */
private val LightColors = AppColors(
    primary = Color(0xFFE0245E), onPrimary = Color.White, accent = Color(0xFFFFD54F),
    background = Color(0xFFF5F5F5), surface = Color.White, surfaceVariant = Color(0xFFEEEEEE),
    onSurface = Color(0xFF212121), onSurfaceVariant = Color(0xFF757575),
    textPrimary = Color(0xFF212121), textSecondary = Color(0xFF757575), hint = Color(0xFF9E9E9E),
    muted = Color(0xFFBDBDBD), neutral = Color(0xFF9E9E9E), divider = Color(0xFFE0E0E0),
    iconTint = Color(0xFF9E9E9E), barBackground = Color.White, barContent = Color(0xFF212121),
    cardBackground = Color.White, sheetBackground = Color.White, sectionBackground = Color(0xFFFAFAFA),
    containerBackground = Color.White, chipBackground = Color(0xFFEEEEEE),
    overlayBackground = Color.Black.copy(alpha = 0.5f), inactiveDot = Color.White.copy(alpha = 0.5f),
    tagBackground = Color(0xFFFCE4EC), tagText = Color(0xFFE0245E), selectedTagText = Color.White,
    selected = Color(0xFFE0245E), unselected = Color(0xFF9E9E9E), warning = Color(0xFFFF9800),
    cancelText = Color(0xFF757575),
)

/**
 * Same fields as LightColors. overlayBackground and inactiveDot use 0.6 and 0.4 alpha here,
 * against 0.5 and 0.5 in light.
 */
private val DarkColors = AppColors(
    primary = Color(0xFFFF4F7E), onPrimary = Color.White, accent = Color(0xFFFFD54F),
    background = Color(0xFF121212), surface = Color(0xFF1E1E1E), surfaceVariant = Color(0xFF2A2A2A),
    onSurface = Color(0xFFEEEEEE), onSurfaceVariant = Color(0xFFB0B0B0),
    textPrimary = Color(0xFFEEEEEE), textSecondary = Color(0xFFB0B0B0), hint = Color(0xFF8A8A8A),
    muted = Color(0xFF616161), neutral = Color(0xFF8A8A8A), divider = Color(0xFF333333),
    iconTint = Color(0xFFB0B0B0), barBackground = Color(0xFF121212), barContent = Color(0xFFEEEEEE),
    cardBackground = Color(0xFF1E1E1E), sheetBackground = Color(0xFF1E1E1E), sectionBackground = Color(0xFF181818),
    containerBackground = Color(0xFF1E1E1E), chipBackground = Color(0xFF2A2A2A),
    overlayBackground = Color.Black.copy(alpha = 0.6f), inactiveDot = Color.White.copy(alpha = 0.4f),
    tagBackground = Color(0xFF3A1F28), tagText = Color(0xFFFF4F7E), selectedTagText = Color.White,
    selected = Color(0xFFFF4F7E), unselected = Color(0xFF8A8A8A), warning = Color(0xFFFFB74D),
    cancelText = Color(0xFFB0B0B0),
)

/**
 * With a static local, a change of provided colors recomposes the whole content below the provider
 * instead of only the readers. That fits a value that changes only with the mode. Readers outside
 * AppTheme get LightColors.
 */
private val LocalAppColors = staticCompositionLocalOf { LightColors }

/**
 * Shares its name with the AppTheme function. colors resolves the local on each read, while the
 * other three are plain vals created once.
 */
object AppTheme {
    val colors: AppColors
        /**
         * ReadOnlyComposable lets the getter read the local without adding a group of its own.
         */
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val typography = AppTypography()
    val dimens = AppDimens()
    val shapes = AppShapes()
}

@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // For example, AppTheme(darkTheme = true) provides DarkColors, so AppTheme.colors.background
    // inside it is DarkColors.background. The typography and shapes objects are the same either
    // way.
    val colors = if (darkTheme) DarkColors else LightColors
    CompositionLocalProvider(LocalAppColors provides colors, LocalContentColor provides colors.textPrimary, content = content)
}
