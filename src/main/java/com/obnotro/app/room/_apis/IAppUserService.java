package com.obnotro.app.room._apis;

/** The host app's user service that a RoomConfig is built with. */
public interface IAppUserService {
}
