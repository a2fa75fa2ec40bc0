/*
 * Holds the BubbleShooter it was built with. setGold passes 50 to that midlet's
 * turnManager.upDateTimes, and any record-store exceptions go to the caller.
 */
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

class GoldItem {

	BubbleShooter midlet;

	public GoldItem(BubbleShooter m) {
		this.midlet = m;
	}

	/**
	 * @throws RecordStoreException
	 * @throws RecordStoreNotOpenException
	 */
	void setGold() throws RecordStoreNotOpenException, RecordStoreException {
		midlet.turnManager.upDateTimes(50);
	}

}
