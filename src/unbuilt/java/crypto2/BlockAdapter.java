/*
 * Final AbstractAdapter subclass that also implements SpeedBtnUpdate and declares nothing of its
 * own.
 */
package crypto2;

import contracts.SpeedBtnUpdate;

public final class BlockAdapter extends AbstractAdapter implements SpeedBtnUpdate {}
