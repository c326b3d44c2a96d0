package com.obnotro.app.room.room;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/** The socket jobs' classes: the stand-ins of RoomSocketJobsTest started once a class (one socket client a process), a login before each test. */
public abstract class RoomSocketJobs {

    @BeforeClass
    public static void startStandIns() throws Exception {
        RoomSocketJobsTest.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        RoomSocketJobsTest.stopStandIns();
    }

    @Before
    public void login() throws ReflectiveOperationException {
        new RoomSocketJobsTest().login();
    }
}
