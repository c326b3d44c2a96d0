package listener;

import com.dallavan.service.match.QueryFansRecordBean;

/** Gets the fans record that Yiha_Service.queryFansRecord fetched. */
public interface FansRecordListener {
    void getRecordBean(QueryFansRecordBean bean);
}
