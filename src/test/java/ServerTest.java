import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvevia.model.GlobalData;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/** Starts the stub server for each test and points the app at it. */
public abstract class ServerTest {
	protected StubServer stub;

	@Before
	public void startStub() throws IOException {
		stub = new StubServer(0, "stubs/bills.txt");
		GlobalData.httpPre = "http://127.0.0.1:" + stub.port() + "/";
	}

	@After
	public void stopStub() {
		stub.stop();
	}

	/** Runs the main Looper until the worker threads' results have come in. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
