/*
 * Builds system chat texts for the start and end of a PK game from a PkInfoMessage. The string
 * resource is chosen by channel: 0 for votes, 1 for coins, anything else otherwise. For end texts,
 * the first user's state also decides the template. All text is formatted through
 * AppContextHolder.context, which must be set before any call. Both builders return null when no
 * template fits.
 */
package com.obnotro.app.room.pk;

import com.dallavan.match.message.pojo.PkInfoMessage;
import com.obnotro.app.room.R;

import app.logproducer.AppContextHolder;

import java.util.List;

public class PkUtils {

    /**
     * Only the creator's nickname is formatted in. A null nickname is replaced so the text never
     * shows the word "null", and channels other than 0 and 1 use the win template.
     */
    public static String getStartPKMsg(PkInfoMessage message) {
        String result;
        int gameType = message.getChannel();

        if (gameType == 0) {
            result = AppContextHolder.context.getString(R.string.str_system_crete_vote,
                    message.getCreatorNickname() != null ? message.getCreatorNickname() : "");
        } else if (gameType == 1) {
            result = AppContextHolder.context.getString(R.string.str_system_crete_conis,
                    message.getCreatorNickname() != null ? message.getCreatorNickname() : "");
        } else {
            result = AppContextHolder.context.getString(R.string.str_system_crete_win,
                    message.getCreatorNickname() != null ? message.getCreatorNickname() : "");
        }
        return result;
    }

    /**
     * Returns null unless there are at least two users. Users beyond the second are ignored.
     */
    public static String getEndPkMsg(PkInfoMessage message) {

        String result;
        String woner;
        int num;
        String loser;
        int nums;

        int gameType = message.getChannel();
        List<PkInfoMessage.UsersBean> users = message.getUsers();
        if (users == null || users.size() <= 1) {
            return null;
        }
        // Only the first user's state is read. The second user's state is never consulted.
        int state = users.get(0).getState();
        PkInfoMessage.UsersBean userBlue = users.get(0);
        PkInfoMessage.UsersBean userRed = users.get(1);
        // state of the first user: 1 = first user won, 2 = second user won, 3 = draw
        switch (state) {
            case 1:
                woner = userBlue.getNickname();
                num = userBlue.getPoll();
                loser = userRed.getNickname();
                nums = userRed.getPoll();

                // A non-zero lose reason on the losing side switches to the exception template,
                // which takes priority over the normal vote or coin text.
                if (userRed.getLoseReason() != 0) {
                    result = getExceptionMsg(userRed, userBlue, gameType);
                } else if (gameType == 0) {
                    // The winner's name goes in twice, followed by the winner's poll, the loser's
                    // name and the loser's poll. For example, A with 30 beating B with 12 gives A,
                    // A, "30", B, "12".
                    result = AppContextHolder.context.getString(R.string.str_system_end_vote,
                            woner, woner, String.valueOf(num), loser, String.valueOf(nums));
                } else if (gameType == 1) {
                    result = AppContextHolder.context.getString(R.string.str_system_end_coins,
                            woner, woner, String.valueOf(num), loser, String.valueOf(nums));
                } else {
                    // Only channels 0 and 1 have end templates, so other channels produce no end
                    // text.
                    result = null;
                }
                break;
            case 2:
                // This mirrors case 1 with the roles reversed: the second user is the winner and
                // the first user's lose reason is checked.
                woner = userRed.getNickname();
                num = userRed.getPoll();
                loser = userBlue.getNickname();
                nums = userBlue.getPoll();

                if (userBlue.getLoseReason() != 0) {
                    result = getExceptionMsg(userBlue, userRed, gameType);
                } else if (gameType == 0) {
                    result = AppContextHolder.context.getString(R.string.str_system_end_vote,
                            woner, woner, String.valueOf(num), loser, String.valueOf(nums));
                } else if (gameType == 1) {
                    result = AppContextHolder.context.getString(R.string.str_system_end_coins,
                            woner, woner, String.valueOf(num), loser, String.valueOf(nums));
                } else {
                    result = null;
                }
                break;
            // A draw always lists the first user, then the second, each with their poll, and lose
            // reasons are not checked.
            case 3:
                String nr = userBlue.getNickname();
                int ns = userBlue.getPoll();
                String nb = userRed.getNickname();
                int nsb = userRed.getPoll();
                if (gameType == 0) {
                    result = AppContextHolder.context.getString(R.string.str_system_end_vote_draw,
                            nr, String.valueOf(ns), nb, String.valueOf(nsb));
                } else if (gameType == 1) {
                    result = AppContextHolder.context.getString(R.string.str_system_end_coins_draw,
                            nr, String.valueOf(ns), nb, String.valueOf(nsb));
                } else {
                    result = null;
                }
                break;
            // Any state outside 1 to 3 yields null.
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Argument order is winner name, loser name twice, loser poll, winner name, winner poll. For
     * example, winner A with 20 and loser B with 5 gives A, B, B, "5", A, "20". Channels other
     * than 0 and 1 return null.
     */
    private static String getExceptionMsg(PkInfoMessage.UsersBean winner,
                                          PkInfoMessage.UsersBean loser, int gameType) {
        String result;
        String nrr = loser.getNickname();
        int nrs = loser.getPoll();
        String nbb = winner.getNickname();
        int nbs = winner.getPoll();
        if (gameType == 0) {
            result = AppContextHolder.context.getString(R.string.str_system_end_vote_exp,
                    nbb, nrr, nrr, String.valueOf(nrs), nbb, String.valueOf(nbs));
        } else if (gameType == 1) {
            result = AppContextHolder.context.getString(R.string.str_system_end_coins_exp,
                    nbb, nrr, nrr, String.valueOf(nrs), nbb, String.valueOf(nbs));
        } else {
            result = null;
        }
        return result;
    }
}
