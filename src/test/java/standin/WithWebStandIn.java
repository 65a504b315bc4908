package standin;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.web.WebStandIn;

/** Test code only: a test class that talks to the web stand-in starts it once, with Retrofit answering on the main looper. */
public abstract class WithWebStandIn {
    protected static WebStandIn web;

    @BeforeClass
    public static void startWeb() throws Exception {
        web = WebStandIn.start();
        StandIns.retrofitCallbacksOnMainLooper();
    }

    @AfterClass
    public static void stopWeb() {
        web.close();
    }
}
