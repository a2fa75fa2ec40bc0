/*
 * Keeps the number of remaining plays as decimal text in record 1 of the "BubbleShootTimes" store,
 * seeded with "3" when the store is first created. The store is opened by the constructor and
 * stays open until close, and getTimes and upDateTimes read the record again on every call.
 */
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

class TurnManager {

    RecordStore rc;
    String rcName = "BubbleShootTimes";

    public TurnManager() throws RecordStoreException {
        rc = RecordStore.openRecordStore(rcName, true);
        if (rc.getNumRecords() == 0) {
            String times = "3";
            byte[] temp = times.getBytes();
            System.out.println("test " + temp.toString());
            rc.addRecord(temp, 0, temp.length);
        }
    }

    /**
     * Adds temp to the stored count and clamps at zero; 3 with -1 gives 2, 0 with -1 stays 0.
     */
    public void upDateTimes(int temp) throws RecordStoreNotOpenException, RecordStoreException {

        // The buffer is sized to the record's exact length, so no stray bytes reach parseInt.
        byte[] t = new byte[rc.getRecord(1).length];
        rc.getRecord(1, t, 0);
        String tstr = new String(t, 0, t.length);
        int storeTemp = Integer.parseInt(tstr);
        storeTemp = Math.max(storeTemp + temp, 0);
        tstr = Integer.toString(storeTemp);
        t = tstr.getBytes();
        rc.setRecord(1, t, 0, t.length);
    }

    public int getTimes() throws RecordStoreNotOpenException, InvalidRecordIDException, RecordStoreException {
        byte[] t = new byte[rc.getRecord(1).length];
        rc.getRecord(1, t, 0);
        String tstr = new String(t, 0, t.length);
        System.out.println("cai me gi" + tstr);
        // Throws NumberFormatException if the record does not hold plain decimal digits.
        int storeTemp = Integer.parseInt(tstr);
        return storeTemp;
    }

    public void close() throws RecordStoreNotOpenException, RecordStoreException {
        rc.closeRecordStore();
    }
}
