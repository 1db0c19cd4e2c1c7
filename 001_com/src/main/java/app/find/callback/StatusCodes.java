/*
 * Holds integer status constants named after their own values, so a name tells the reader no more
 * than its number does. The set covers 1001 to 1043, 1051 to 1055 and 1062 to 1075, with no
 * duplicates. They are compile-time constants, so Java inlines them into the classes that read
 * them, and changing a value here requires recompiling every such class.
 */
package app.find.callback;

public class StatusCodes {
    public static final int STATUS_1027 = 1027;
    public static final int STATUS_1028 = 1028;
    public static final int STATUS_1029 = 1029;
    public static final int STATUS_1030 = 1030;
    public static final int STATUS_1031 = 1031;
    public static final int STATUS_1032 = 1032;
    public static final int STATUS_1033 = 1033;
    public static final int STATUS_1034 = 1034;
    public static final int STATUS_1035 = 1035;
    public static final int STATUS_1036 = 1036;
    public static final int STATUS_1037 = 1037;
    public static final int STATUS_1038 = 1038;
    public static final int STATUS_1039 = 1039;
    public static final int STATUS_1040 = 1040;
    public static final int STATUS_1041 = 1041;
    public static final int STATUS_1042 = 1042;
    public static final int STATUS_1043 = 1043;
    /**
     * The sequence skips 1044 to 1050, so no constant exists for those numbers.
     */
    public static final int STATUS_1051 = 1051;
    public static final int STATUS_1052 = 1052;
    public static final int STATUS_1053 = 1053;
    public static final int STATUS_1054 = 1054;
    public static final int STATUS_1055 = 1055;
    /**
     * The numbers 1056 to 1061 are also absent.
     */
    public static final int STATUS_1062 = 1062;
    public static final int STATUS_1063 = 1063;
    public static final int STATUS_1064 = 1064;
    public static final int STATUS_1065 = 1065;
    /**
     * From here on, the 1001 block is interleaved with the block starting at 1066. Declaration
     * order has no effect, because each value comes from its own initializer.
     */
    public static final int STATUS_1001 = 1001;
    public static final int STATUS_1066 = 1066;
    public static final int STATUS_1002 = 1002;
    public static final int STATUS_1067 = 1067;
    public static final int STATUS_1003 = 1003;
    public static final int STATUS_1068 = 1068;
    public static final int STATUS_1004 = 1004;
    public static final int STATUS_1069 = 1069;
    public static final int STATUS_1005 = 1005;
    public static final int STATUS_1070 = 1070;
    public static final int STATUS_1006 = 1006;
    public static final int STATUS_1071 = 1071;
    public static final int STATUS_1007 = 1007;
    public static final int STATUS_1072 = 1072;
    public static final int STATUS_1008 = 1008;
    public static final int STATUS_1073 = 1073;
    public static final int STATUS_1009 = 1009;
    public static final int STATUS_1074 = 1074;
    public static final int STATUS_1010 = 1010;
    public static final int STATUS_1075 = 1075;
    public static final int STATUS_1011 = 1011;
    public static final int STATUS_1012 = 1012;
    public static final int STATUS_1013 = 1013;
    public static final int STATUS_1014 = 1014;
    public static final int STATUS_1015 = 1015;
    public static final int STATUS_1016 = 1016;
    public static final int STATUS_1017 = 1017;
    public static final int STATUS_1018 = 1018;
    public static final int STATUS_1019 = 1019;
    public static final int STATUS_1020 = 1020;
    public static final int STATUS_1021 = 1021;
    public static final int STATUS_1022 = 1022;
    public static final int STATUS_1023 = 1023;
    public static final int STATUS_1024 = 1024;
    public static final int STATUS_1025 = 1025;
    public static final int STATUS_1026 = 1026;
}
