package cn.garvoza.app;

import org.junit.After;

/** Base of the tests: none leaves the app's background work running into the next one. */
public abstract class AppTest {

    @After
    public void stopLeftovers() throws ReflectiveOperationException {
        AppTestSupport.stopLeftovers();
    }
}
