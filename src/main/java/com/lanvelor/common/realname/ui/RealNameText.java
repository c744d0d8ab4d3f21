package com.lanvelor.common.realname.ui;

/**
 * The texts of the real-name views, by index, and the config values they read. The config's
 * fields are public so that the caller can change them before a view is built.
 */
public class RealNameText {
    private static RealNameText instance = new RealNameText();
    private final Config config = new Config();
    private final String[] texts = new String[13];

    private RealNameText() {
        // 0: the "later" link of the title bar, 1: the form's notice, 12: the prompt's tip.
        texts[0] = "<u>稍后认证</u>";
        texts[1] = "根据国家相关政策规定，需要完善你的身份信息，否则将影响正常游戏。";
        texts[12] = "温馨提示：填写身份信息后，成年玩家将不受防沉迷影响，可以自由游戏";
    }

    public static RealNameText getInstance() {
        return instance;
    }

    /**
     * Returns "" for an index that has no text.
     */
    public String getText(int index) {
        if (index < 0 || index >= texts.length || texts[index] == null) {
            return "";
        }
        return texts[index];
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public final IdFormat idFormat = new IdFormat();
        public final IdTips idTips = new IdTips();
        public final AwardTips awardTips = new AwardTips();
        public final Kefu kefu = new Kefu();
    }

    public static class IdFormat {
        public String example = "11010519491231002X";
    }

    /**
     * mode 1 shows the ID format hint under the ID field.
     */
    public static class IdTips {
        public int mode = 1;
    }

    public static class AwardTips {
        public String text = "完成实名认证即可领取奖励";
    }

    /**
     * The customer-service page that the form's contact line opens.
     */
    public static class Kefu {
        public String url = "";
    }
}
