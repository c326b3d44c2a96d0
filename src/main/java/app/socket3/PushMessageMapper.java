/*
 * Turns a PushMessage's JSON content into an instance of the class registered for its message
 * type, or returns null when that type has no class.
 */
package app.socket3;

import com.google.gson.Gson;
import com.ralneria.message.PushMessage;

public final class PushMessageMapper extends MessageMapper {
    public Gson gson = new Gson();

    @Override
    public final Object postProcess(Object message) {
        PushMessage pushMessage = (PushMessage) message;
        Class<?> cls = (Class) this.typeMap.get(pushMessage.getMsgType());
        return cls != null ? this.gson.fromJson(pushMessage.getContent(), (Class<Object>) cls) : null;
    }
}
