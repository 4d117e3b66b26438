package com.welnotro.mind.account;

import com.welnotro.mind.testing.AppTest;

import org.junit.After;
import org.junit.Before;

/** Base of the account and VIP tests: every test starts and ends logged out, on the build's channel, with the stand-ins' test answers cleared. */
public abstract class AccountAppTest extends AppTest {

    @Before
    public void resetAccounts() {
        Accounts.reset();
    }

    @After
    public void leaveNoAccount() {
        Accounts.reset();
    }
}
