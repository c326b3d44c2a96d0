package room;

/**
 * The current voice room, as the activity menu and games see it. roleType is the user's role in
 * the room (2 and 3 manage it); roomType is the room's type.
 */
public class RoomInfo {

    public String roomId;
    public String userId;
    public Integer roleType;
    public int roomType;
    /** The room's mode (RoomBean.roomMode). */
    public Integer playMode;
}
