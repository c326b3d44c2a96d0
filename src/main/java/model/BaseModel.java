package model;

/** Common superclass of the room's HTTP facades (RoomModel, RoomChatModel). */
public class BaseModel {
}
