/*
 * Runs the game's top-level lifecycle: it builds the screens once, shows the flash screen, and
 * keeps a five-entry high-score table that persists through an RMS record store. Screens call back
 * into this object to switch displays, end a game, record new high scores or open the paid-prompt
 * forms. commandAction routes each command by the form that raised it. The table is loaded when
 * the app starts and written back on exit. The langid field picks between English and Vietnamese
 * versions of each form.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Acts as the MIDlet and as the single CommandListener for every form it creates, so each form
 * must be compared against a field in commandAction.
 */
public class BubbleShooter extends MIDlet implements CommandListener {

    public static SunnetFlash sunnetFlash;
    Display disPlay;
    Form settingForm;
    Form highScoreForm;
    Form highScoreFormVN;
    Form newHighScoreForm;
    ChoiceGroup sexChoice;
    Command comOK = new Command("OK", Command.OK, 0);
    Command comSave;
    Command comBack;
    Command comBackVn;
    public boolean Male = true;
    MyCanvas canvas;
    SunnetCanvas sunnetCanvas;
    SoundScreen soundScreen;
    SoundVN soundVn;
    SettingsScreen settingsScreen;
    SettingsScreenVN settingsScreenVN;
    TextField highScoreName;
    StringItem highScoreValue;
    StringItem highScorePosition;
    HelpScreen helpScreen;
    HelpVN helpVn;
    /**
     * Kept in descending order of value, because isHighScore returns the first slot beaten and
     * both insertion paths shift the lower entries down by one.
     */
    Score[] scores;
    public boolean sound;
    public int level;
    /**
     * Value 0 selects the English forms throughout, and any other value selects the Vietnamese
     * ones; it is copied from the canvas in startApp and setSunnetCanvas.
     */
    public int langid;
    /**
     * Read by moveToCanvas: 1 returns to the canvas, 2 inserts yourScore into the table and shows
     * it, and any other value changes no screen.
     */
    public int messageType;
    private String yourname;
    /**
     * Tells upScoreAction which prompt ssForm holds: 0 for the score-comparison form from upScore,
     * anything else for the extra-turns form from askTimes.
     */
    public int sloganType;
    private Command closedCmd;
    private Command submit;
    private Form ssForm;
    private TextField textfield;
    private Command cancel;
    public Display display = Display.getDisplay(this);
    private int yourScore;
    private int langgue;
    public TurnManager turnManager = new TurnManager();

    /** Creates a new instance of BubbleShooter */
    public BubbleShooter() throws RecordStoreException {
    }

    public void startApp() {
        // After the first run sunnetCanvas is set, so a resume after pauseApp keeps the existing
        // screens and scores instead of rebuilding them.
        if (sunnetCanvas != null) {
            return;
        }
        try {
            sunnetFlash=new SunnetFlash(this);
            soundScreen = new SoundScreen(this, Male);
            sunnetCanvas = new SunnetCanvas(this, sound, Male);
            soundVn = new SoundVN(this, Male);
            helpScreen = new HelpScreen(this);
            helpScreen.init();
            helpVn = new HelpVN(this);
            helpVn.init();
            settingsScreen = new SettingsScreen(this);
            settingsScreenVN = new SettingsScreenVN(this);
            langid = sunnetCanvas.getLangId();
            // Fills the table with zero scores and empty names first, so loadOptions has five
            // slots to overwrite, and slots without stored data stay valid.
            if (scores == null) {
                scores = new Score[5];
                for (int i = 0; i < scores.length; i++) {
                    if (langid == 0) {
                        scores[i] = new Score(0, "");
                    } else {
                        scores[i] = new Score(0, "");
                    }
                }
                loadData();
            }
            disPlay = Display.getDisplay(this);
            disPlay.setCurrent(sunnetFlash);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Differs from the display field and the disPlay field only in looking up the Display on each
     * call; all three switch the same MIDlet's screen.
     */
    public void disPlay(Displayable display) {
        Display.getDisplay(this).setCurrent(display);

    }

    public void display(Alert alert, Displayable next) {
        Display.getDisplay(this).setCurrent(alert, next);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Delegates to exit so the high-score table and sound flag are stored before the MIDlet is
        // destroyed.
        System.gc();
        exit();
    }

    //this method initializes the Settings Panel
    public Displayable InitSettings() {
        settingForm = new Form("Lua chon");
        settingForm.addCommand(comOK);

        sexChoice = new ChoiceGroup("Nhân vật", Choice.EXCLUSIVE);
        sexChoice.append("Nam", null);
        sexChoice.append("Nữ", null);

        settingForm.append(sexChoice);

        settingForm.setCommandListener(this);
        if (Male == true) {
            sexChoice.setSelectedIndex(0, true);
        } else {
            sexChoice.setSelectedIndex(1, true);
        }

        return settingForm;
    }

    //this method initializes the Settings Panel in english
    public Displayable InitSettingsEnglish() {
        settingForm = new Form("Choice actor");
        settingForm.addCommand(comOK);

        sexChoice = new ChoiceGroup("Actor", Choice.EXCLUSIVE);
        sexChoice.append("Male", null);
        sexChoice.append("Female", null);

        settingForm.append(sexChoice);

        settingForm.setCommandListener(this);
        if (Male == true) {
            sexChoice.setSelectedIndex(0, true);
        } else {
            sexChoice.setSelectedIndex(1, true);
        }

        return settingForm;
    }

    public void commandAction(Command cmd, Displayable display) {
        // Branches on the source form, because comOK, comBack and the others are shared with no
        // per-form listener.
        if (display == ssForm) {
            upScoreAction(cmd, display);
        } else if (display == settingForm) {
            if (cmd == comOK) {
                try {
                    // Index 0 is the first entry appended in InitSettings and InitSettingsEnglish,
                    // so it means the male actor.
                    Male = (sexChoice.getSelectedIndex() == 0);
                    // Rebuilds the canvas so it picks up the new actor choice, and carries the old
                    // canvas's language over to it.
                    setSunnetCanvas(new SunnetCanvas(this, sound, Male),sunnetCanvas.getLangId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                disPlay.setCurrent(getSunnetCanvas());
            }
        } else if (display == highScoreForm) {
            if (cmd == comBack) {
                try {
                    setSunnetCanvas(new SunnetCanvas(this, sound, Male),sunnetCanvas.getLangId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                disPlay.setCurrent(sunnetCanvas);
            }
        } else if (display == newHighScoreForm) {
            // Recovers the zero-based slot from the text initNewHighScore displayed as pos + 1;
            // for example, "3" becomes slot 2.
            int pos = Integer.parseInt(highScorePosition.getText()) - 1;

            // Shifts entries down from the bottom so that none is overwritten before it is copied.
            // With values 500,300,200,100,0 and pos 2, slot 4 takes 100, slot 3 takes 200, and the
            // old last entry is dropped.
            for (int i = scores.length - 1; i > pos; i--) {
                scores[i].name = scores[i - 1].name;
                scores[i].value = scores[i - 1].value;
            }

            scores[pos].name = highScoreName.getString();
            scores[pos].value = Integer.parseInt(highScoreValue.getText());
            if (langid == 0) {
                disPlay(initScoreForm());
            } else {
                disPlay(initScoreFormVN());
            }
        } else if (display == highScoreFormVN) {
            if (cmd == comBackVn) {
                disPlay.setCurrent(sunnetCanvas);
            }
        }
    }

    public SoundScreen getSoundScreen() {
        return this.soundScreen;
    }

    public SoundVN getSoundVn() {
        return this.soundVn;
    }

    public SunnetCanvas getSunnetCanvas() {
        return this.sunnetCanvas;
    }

    public SettingsScreen getSettingsScreen() {
        return this.settingsScreen;
    }

    public SettingsScreenVN getSettingsVN() {
        return this.settingsScreenVN;
    }

    public HelpScreen getHelpScreen() {
        return this.helpScreen;
    }

    public HelpVN getHelpVn() {
        return this.helpVn;
    }

    /**
     * Keeps langid equal to the canvas's language so later forms are chosen in the same language
     * as the canvas.
     */
    public void setSunnetCanvas(SunnetCanvas sunnetCanvas,int lang) {
        this.sunnetCanvas = sunnetCanvas;
        this.sunnetCanvas.setLangId(lang);
        this.langid = lang;
    }

    public boolean isSound() {
        // Reads whichever sound screen matches the language; when its entry at index 1 is
        // selected, sound is off, otherwise on. The field is updated as a side effect.
        if ((langid == 0 ? getSoundScreen().getSound() : getSoundVn().getSound()).isSelected(1)) {
            sound = false;
        } else {
            sound = true;
        }
        return sound;
    }

    public Displayable initScoreForm() {
        // Creates the form and its Back command once; later calls only refresh the rows, so the
        // command identity stays stable for commandAction.
        if (highScoreForm == null) {
            highScoreForm = new Form("High Scores");
            comBack = new Command("Back", Command.BACK, 0);
            highScoreForm.setCommandListener(this);
            highScoreForm.addCommand(comBack);
        }

        // Clears the old rows before listing all five entries, so repeated calls do not stack
        // duplicate rows.
        highScoreForm.deleteAll();
        for (int i = 0; i < scores.length; i++) {
            highScoreForm.append((i + 1) + "." + scores[i].name + ":" +
                    scores[i].value + "\n");
        }

        return highScoreForm;
    }

    public Displayable initScoreFormVN() {
        if (highScoreFormVN == null) {
            highScoreFormVN = new Form("Điểm cao");
            comBackVn = new Command("Trở về", Command.BACK, 0);
            highScoreFormVN.setCommandListener(this);
            highScoreFormVN.addCommand(comBackVn);
        }

        highScoreFormVN.deleteAll();
        for (int i = 0; i < scores.length; i++) {
            highScoreFormVN.append((i + 1) + "." + scores[i].name + ":" +
                    scores[i].value + "\n");
        }

        return highScoreFormVN;
    }

    /**
     * Builds a new form on every call, replacing highScoreName, highScoreValue and
     * highScorePosition, which commandAction then reads when the form's command arrives.
     */
    public Displayable initNewHighScore(int score, int pos) {
        if (langid == 0) {
            newHighScoreForm = new Form("New High Score");

            highScoreName = new TextField("Name", "", 20, TextField.ANY);
            highScoreValue = new StringItem("Score", Integer.toString(score));
            highScorePosition = new StringItem("Position",
                    Integer.toString(pos + 1));
            System.out.println("Form :" + pos);
            comSave = new Command("Save", Command.OK, 0);
        } else {
            newHighScoreForm = new Form("Điểm cao");

            highScoreName = new TextField("Tên", "", 20, TextField.ANY);
            highScoreValue = new StringItem("Điểm", Integer.toString(score));
            highScorePosition = new StringItem("Vị Trí",
                    Integer.toString(pos + 1));
            comSave = new Command("Lưu", Command.OK, 0);
        }


        newHighScoreForm.setCommandListener(this);

        newHighScoreForm.addCommand(comSave);

        newHighScoreForm.append(highScoreName);
        newHighScoreForm.append(highScoreValue);
        newHighScoreForm.append(highScorePosition);

        highScoreValue.setText(Integer.toString(score));

        return newHighScoreForm;
    }

    /**
     * Returns the first slot whose value is strictly below score, or -1. With values
     * 500,300,200,100,0, a score of 250 returns 2, while a score of 0 returns -1 because ties do
     * not qualify.
     */
    public int isHighScore(int score) {
        for (int i = 0; i < scores.length; i++) {
            if (score > scores[i].value) {
                return i;
            }
        }

        return -1;
    }

    public void exit() {
        saveData();
        notifyDestroyed();
    }

    public void endGame(int score) {
        System.out.println("chuyen toi");
        // Falls back to the game canvas when the score does not enter the table.
        Displayable nextScreen = sunnetCanvas;
        String message = "Game over";

        int pos = isHighScore(score);
        for (int i = 0; i < scores.length; i++) {
            System.out.println(scores[i].value);
        }

        System.out.println(pos);
        if (pos != -1) {
            nextScreen = initNewHighScore(score, pos);
        }
        disPlay(nextScreen);
    }

    /**
     * Serialises the sound flag followed by one int value and one UTF name per table slot;
     * loadOptions must read the fields in exactly this order.
     */
    public byte[] saveOptions() {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            dos.writeBoolean(this.sound);

            for (int i = 0; i < scores.length; i++) {
                dos.writeInt(scores[i].value);
                dos.writeUTF(scores[i].name);
            }
            dos.flush();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return baos.toByteArray();
    }

    public void saveData() {
        RecordStore options = null;
        try {
            options =
                    RecordStore.openRecordStore("options", true);
            byte[] data = saveOptions();
            // In an RMS store the first record added gets ID 1, so once a record exists it is
            // overwritten in place rather than adding a second one.
            if (options.getNumRecords() != 0) {
                options.setRecord(1, data, 0, data.length);
            } else {
                options.addRecord(data, 0, data.length);
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (options != null) {
                    options.closeRecordStore();
                }
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces each Score object with a new one. If the data ends early, the IOException leaves
     * the slots already read updated and the rest unchanged.
     */
    public void loadOptions(byte[] data) {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            sound = dis.readBoolean();
            for (int i = 0; i < scores.length; i++) {
                int value = dis.readInt();
                String name = dis.readUTF();
                scores[i] = new Score(value, name);
            }
            dis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void loadData() {
        try {
            RecordStore options =
                    RecordStore.openRecordStore("options", true);
            // An empty store, as on first run, leaves the zero defaults set in startApp.
            if (options.getNumRecords() != 0) {
                loadOptions(options.getRecord(1));
            }
            options.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles both ssForm prompts. Cancel, dismiss or any other command just moves on, while
     * submit also starts a SendMessageItem on its own thread so the UI does not wait for it.
     */
    public void upScoreAction(Command c, Displayable d) {
        if (sloganType == 0) {
            try {
                // xu ly he thong
                if (c == this.closedCmd || c == Alert.DISMISS_COMMAND) {
                    yourname = textfield.getString();
                    moveToCanvas();
                } else if (c == this.submit) {
                    yourname = (textfield.getString());
                    // Replaces '+' and spaces with '_' because '+' separates the fields of the
                    // message text built next, and a name containing one would shift them.
                    if (yourname.length() > 0) {
                        yourname = yourname.replace('+', '_');
                        yourname = yourname.replace(' ', '_');

                    }
                    // ban tin so sanh ky luc
                    SendMessageItem sendSMS = new SendMessageItem("TAI GDT2917" + yourname + "+24+" + yourScore + "+", "189", null);
                    new Thread(sendSMS).start();

                    moveToCanvas();
                } else {
                    System.out.println("vao chua" + messageType);
                    yourname = (textfield.getString());
                    moveToCanvas();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // xu ly he thong
                if (c == this.closedCmd || c == Alert.DISMISS_COMMAND) {
                    // The turns prompt always returns to the canvas, so messageType is forced to 1
                    // before moving.
                    messageType = 1;
                    moveToCanvas();
                } else if (c == this.submit) {
                    // ban tin mua them luot choi
                    System.out.println("luot choi cu" + turnManager.getTimes());
                    SendMessageItem sendSMS = new SendMessageItem("TAI GDT2917", "189", new GoldItem(this));
                    new Thread(sendSMS).start();
                    System.out.println("luot choi moi" + turnManager.getTimes());
                    messageType = 1;
                    moveToCanvas();
                } else {
                    messageType = 1;
                    moveToCanvas();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Leaves sloganType and messageType as they are; the caller has to set sloganType to a nonzero
     * value for upScoreAction to treat this form as the turns prompt.
     */
    public void askTimes() {
        ssForm = new Form("Thêm lượt chơi");
        submit = new Command("Đồng ý", Command.OK, 0);
        cancel = new Command("Hủy", Command.CANCEL, 0);
        ssForm.append("Bạn đã hết số lượt chơi thử. Ban có muốn mua thêm lượt? Nếu bạn đồng ý chúng tôi sẽ thêm cho bạn 50 lượt chơi. Giá mua: 15000VNĐ");
        ssForm.addCommand(submit);
        ssForm.addCommand(cancel);
        ssForm.setCommandListener(this);
        display.setCurrent(ssForm);



    }

    /**
     * Stores the name and score for later use by upScoreAction and moveToCanvas, then pre-fills
     * the name field with the name passed in.
     */
    public void upScore(String name, int score) {
        yourname = name;
        yourScore = score;
        ssForm = new Form("So sánh kỷ lục");
        submit = new Command("Đồng ý", Command.OK, 0);
        cancel = new Command("Hủy", Command.CANCEL, 0);
        textfield = new TextField("Tên:", "", 30, TextField.ANY);
        if(langid !=0){
            ssForm.append("Điểm của bạn: " + score);
        }else{
            ssForm.append("Your Score: " + score);
        }
        
        textfield.setString(yourname);
        ssForm.append(textfield);
        ssForm.append("Bạn có muốn so sánh kỷ lục với cộng đồng game BubbleShooter không? Nếu đồng ý chúng tôi sẽ gửi tin nhắn thông báo vị trí của bạn. Giá: 5.000VNĐ");
        ssForm.addCommand(submit);
        ssForm.addCommand(cancel);
        ssForm.setCommandListener(this);
        display.setCurrent(ssForm);
    }

    /**
     * Does nothing when messageType is neither 1 nor 2, so the current screen stays on display.
     */
    public void moveToCanvas() throws IOException, Exception {
        switch (messageType) {
            case 1:
                System.out.println("vao sunnetCanvas");
                display.setCurrent(sunnetCanvas);
                break;
            case 2:
                // Repeats the insertion used for newHighScoreForm, with yourname and yourScore in
                // place of the form's fields. A score that does not beat any slot leaves the table
                // unchanged but still shows it.
                int pos = isHighScore(yourScore);
                if (pos != -1) {
                    for (int i = scores.length - 1; i > pos; i--) {
                        scores[i].name = scores[i - 1].name;
                        scores[i].value = scores[i - 1].value;
                    }
                    scores[pos].name = yourname;
                    scores[pos].value = yourScore;
                }
                if (langid == 0) {
                    disPlay.setCurrent(initScoreForm());
                } else {
                    disPlay.setCurrent(initScoreFormVN());
                }
        }
    }
}
