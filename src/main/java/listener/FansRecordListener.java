package listener;

import com.dallavan.service.match.QueryFansRecordBean;

/**
 * Receives the fans record that Yiha_Service.queryFansRecord fetched.
 */
public interface FansRecordListener {
    void getRecordBean(QueryFansRecordBean bean);
}
