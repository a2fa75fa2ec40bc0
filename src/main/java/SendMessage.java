import javax.microedition.io.Connector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SendMessage implements Runnable, CommandListener  {
    MessageConnection conn = null;
    TextMessage txtmessage = null;
    String shortCode = "";
    String fullSMS = "";
    
    public void sendSms(String shortCode,String fullSMS)
    {
        // This parameter is the destination number; OtherGame passes its shortNumber here.
        this.shortCode = shortCode;//lay dau so dich de gui
        this.fullSMS = fullSMS;//lay noi dung de gui
        System.out.println("fullSMS: " + fullSMS);
        new Thread(this).start();
    }
    public void run()
    {
        try
        {
            conn = (MessageConnection)
            
            Connector.open("sms://" + shortCode);
            
            txtmessage = (TextMessage) conn.
            
            newMessage(MessageConnection.TEXT_MESSAGE);
            
            txtmessage.setPayloadText(fullSMS);
            
            conn.send(txtmessage);
            
        } catch (Exception ex)
        {
            
        } finally
        {
            // The close runs whether or not the send worked. If opening never succeeded, conn is
            // null and the resulting exception is absorbed by the empty catch.
            try
            {
                conn.close();
                
            } catch (Exception ex)
            {
                
            }
        }
    }
    
    public void commandAction(Command c,
    Displayable d)
    {
        
    }
}
