/*
 * Decides whether a gray-release value from the server covers the local device's value. Either
 * value being null means no match.
 */
package com.brivitro.version.manager.strategy;

public class UpdateStrategyFactory {

    private static final String TAG = "UpdateStrategyFactory";

    private static boolean ifGrayInfoEquals(String fromRemote, String myGrayInfo) {
        if (fromRemote == null) {
            return false;
        }

        if (myGrayInfo == null) {
            return false;
        }

        // The server value is split on commas and matches if any piece contains the local value.
        // For example, "A01,B02" against "B0" matches on "B02".
        if (fromRemote.contains(",")) {
            String[] infoList = fromRemote.split(",");
            for (String info : infoList) {
                if (ifGrayContentEquals(info, myGrayInfo)){
                    return true;
                }
            }
            return false;
        } else {
            return ifGrayContentEquals(fromRemote, myGrayInfo);
        }
    }

    /**
     * The match is by substring, not equality, so "A012" also matches a local "A01".
     */
    private static boolean ifGrayContentEquals(String fromRemote, String myGrayInfo) {
        //服务端返回的值包含本地值即视为匹配
        return fromRemote.contains(myGrayInfo);
    }
}
