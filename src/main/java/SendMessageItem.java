import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/** Sends one SMS; once it has gone out, gives the bought plays (gold) when there are any. */
public class SendMessageItem implements Runnable {

    private String text;
    private String number;
    private GoldItem gold;

    public SendMessageItem(String text, String number, GoldItem gold) {
        this.text = text;
        this.number = number;
        this.gold = gold;
    }

    public void run() {
        MessageConnection conn = null;
        try {
            conn = (MessageConnection) Connector.open("sms://" + number);
            TextMessage txtmessage = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            txtmessage.setPayloadText(text);
            conn.send(txtmessage);
            // A null gold skips the reward step.
            if (gold != null) {
                gold.setGold();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                conn.close();
            } catch (Exception ex) {
            }
        }
    }
}
