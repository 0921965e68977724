package ads;

/**
 * This class holds three references and has no behaviour of its own. All fields are mutable and
 * start as null.
 */
public final class NavState {
    public androidx.compose.runtime.snapshots.d_2 snapshot;
    public androidx.navigation.serialization.b serializer;
    public app.detail.RewardAdLambda dataSource;
}
