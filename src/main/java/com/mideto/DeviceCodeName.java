/*
 * Maps a numeric device ID to an STM32 family name such as "F4" or "L0", and returns "NA" for any
 * ID not listed. No ID appears in two lists, so the order of the checks does not change the
 * result. 1089 is checked on its own but also gives "F4".
 */
package com.mideto;

public final class DeviceCodeName {

    /**
     * For example, 1041 returns "F2", 1104 returns "H7" and 1000 returns "NA".
     */
    public static String familyOf(int j) {

        //  This function returns the STM32 series based on the device ID
        if (j == 1136 || j == 1122 || j == 1121 || j == 1077 || j == 1045) {
            return "L4";
        }
        if (j == 1111 || j == 1095 || j == 1061 || j == 1047) {
            return "L0";
        }
        if (j == 1078 || j == 1079 || j == 1065 || j == 1063 || j == 1046) {
            return "L1";
        }
        if (j == 1040 || j == 1042 || j == 1044 || j == 1048 || j == 1072 || j == 1064 || j == 1056) {
            return "F1";
        }
        if (j == 1041) {
            return "F2";
        }
        if (j == 1073 || j == 1075 || j == 1076 || j == 1123 || j == 1059 || j == 1057 || j == 1049 || j == 1043 || j == 1112) {
            return "F4";
        }
        if (j == 1104) {
            return "H7";
        }
        if (j == 1074 || j == 1080 || j == 1081 || j == 1094 || j == 1058) {
            return "F3";
        }
        if (j == 1088 || j == 1096 || j == 1090 || j == 1092 || j == 1093) {
            return "F0";
        }
        if (j == 1089) {
            return "F4";
        }
        if (j == 1105 || j == 1106 || j == 1097) {
            return "F7";
        }
        return "NA";
    }
}
