/*
 * Integer message codes for IPC, each constant named after its own value, so a name tells nothing
 * beyond its number. The values run in separate blocks with gaps between them; the comments below
 * give each range so a new code can be checked against the values already taken. All values fit in
 * 16 unsigned bits, and any of them can be passed as the int argument of
 * IpcMessagePacket.ofCommand.
 */
package app.ipc.message;

/**
 * ipc消息码
 */
public final class IpcCodes {

    /**
     * First block: 0 through 9 with no gaps.
     */
    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    /**
     * 10 to 12 are unassigned; this block runs 13 through 29.
     */
    public static final int CODE_13 = 13;

    public static final int CODE_14 = 14;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int CODE_24 = 24;

    public static final int CODE_25 = 25;

    public static final int CODE_26 = 26;

    public static final int CODE_27 = 27;

    public static final int CODE_28 = 28;

    public static final int CODE_29 = 29;

    /**
     * 30 and 31 are unassigned; this block runs 32 through 44.
     */
    public static final int CODE_32 = 32;

    public static final int CODE_33 = 33;

    public static final int CODE_34 = 34;

    public static final int CODE_35 = 35;

    public static final int CODE_36 = 36;

    public static final int CODE_37 = 37;

    public static final int CODE_38 = 38;

    public static final int CODE_39 = 39;

    public static final int CODE_40 = 40;

    public static final int CODE_41 = 41;

    public static final int CODE_42 = 42;

    public static final int CODE_43 = 43;

    public static final int CODE_44 = 44;

    /**
     * 45 to 47 are unassigned; this block runs 48 through 60.
     */
    public static final int CODE_48 = 48;

    public static final int CODE_49 = 49;

    public static final int CODE_50 = 50;

    public static final int CODE_51 = 51;

    public static final int CODE_52 = 52;

    public static final int CODE_53 = 53;

    public static final int CODE_54 = 54;

    public static final int CODE_55 = 55;

    public static final int CODE_56 = 56;

    public static final int CODE_57 = 57;

    public static final int CODE_58 = 58;

    public static final int CODE_59 = 59;

    public static final int CODE_60 = 60;

    /**
     * 61 to 63 are unassigned; this block runs 64 through 68.
     */
    public static final int CODE_64 = 64;

    public static final int CODE_65 = 65;

    public static final int CODE_66 = 66;

    public static final int CODE_67 = 67;

    public static final int CODE_68 = 68;

    /**
     * 69 to 79 are unassigned; this block runs 80 through 86.
     */
    public static final int CODE_80 = 80;

    public static final int CODE_81 = 81;

    public static final int CODE_82 = 82;

    public static final int CODE_83 = 83;

    public static final int CODE_84 = 84;

    public static final int CODE_85 = 85;

    public static final int CODE_86 = 86;

    /**
     * 87 to 95 are unassigned; this block runs 96 through 113.
     */
    public static final int CODE_96 = 96;

    public static final int CODE_97 = 97;

    public static final int CODE_98 = 98;

    public static final int CODE_99 = 99;

    public static final int CODE_100 = 100;

    public static final int CODE_101 = 101;

    public static final int CODE_102 = 102;

    public static final int CODE_103 = 103;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    public static final int CODE_106 = 106;

    public static final int CODE_107 = 107;

    public static final int CODE_108 = 108;

    public static final int CODE_109 = 109;

    public static final int CODE_110 = 110;

    public static final int CODE_111 = 111;

    public static final int CODE_112 = 112;

    public static final int CODE_113 = 113;

    /**
     * The only value defined between 114 and 255.
     */
    public static final int CODE_129 = 129;

    /**
     * First value above 255, so from here on a code no longer fits in one unsigned byte; this
     * block runs 256 through 262.
     */
    public static final int CODE_256 = 256;

    public static final int CODE_257 = 257;

    public static final int CODE_258 = 258;

    public static final int CODE_259 = 259;

    public static final int CODE_260 = 260;

    public static final int CODE_261 = 261;

    public static final int CODE_262 = 262;

    /**
     * 263 to 271 are unassigned; this block runs 272 through 281.
     */
    public static final int CODE_272 = 272;

    public static final int CODE_273 = 273;

    public static final int CODE_274 = 274;

    public static final int CODE_275 = 275;

    public static final int CODE_276 = 276;

    public static final int CODE_277 = 277;

    public static final int CODE_278 = 278;

    public static final int CODE_279 = 279;

    public static final int CODE_280 = 280;

    public static final int CODE_281 = 281;

    /**
     * Stands alone between 282 and 65534.
     */
    public static final int CODE_288 = 288;

    /**
     * 65535 is 0xFFFF, the largest 16-bit unsigned value and far above every other code.
     */
    public static final int CODE_65535 = 65535;

}
