/*
 * Checks the smaller screens: the order detail's manager icon, the share button, the novice
 * guide's back control, the waterfall layout and the area picker on the rent screen. The waterfall
 * test replays WaterFall's shortest-column rule over the asset list to work out where each picture
 * should have landed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevia.activity.ConnectManagerHintActivity;
import com.elvevia.activity.MystagesorderDetailActivity;
import com.elvevia.activity.NoviceGuideActivity;
import com.elvevia.activity.ShareToDeatilActivity;
import com.elvevia.activity.ShareToFriendsActivity;
import com.elvevia.activity.WaterFallActivity;
import com.elvevia.activity.WhereToRentActivity;
import com.elvevia.util.WaterFall;
import com.example.fsl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void orderDetailManagerIconOpensTheHint() {
		MystagesorderDetailActivity activity = Robolectric
				.setupActivity(MystagesorderDetailActivity.class);
		activity.findViewById(R.id.stagesorder_detail_callmanager).performClick();
		assertEquals(ConnectManagerHintActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareButtonOpensTheDetail() {
		ShareToFriendsActivity activity = Robolectric.setupActivity(ShareToFriendsActivity.class);
		activity.findViewById(R.id.share_to_button).performClick();
		assertEquals(ShareToDeatilActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backControlFinishes() {
		NoviceGuideActivity activity = Robolectric.setupActivity(NoviceGuideActivity.class);
		activity.findViewById(R.id.novice_guide_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachPictureGoesToTheShortestColumn() throws Exception {
		WaterFallActivity activity = Robolectric.setupActivity(WaterFallActivity.class);
		// The ScrollView's one child is the row, and the row's children are the columns.
		ViewGroup columns = (ViewGroup) ((WaterFall) activity.findViewById(R.id.waterfall)).getChildAt(0);
		int[] heights = new int[columns.getChildCount()];
		int[] placed = new int[heights.length];
		// The same list WaterFall.setup() reads, in the same order.
		String[] pictures = activity.getAssets().list("waterfall");
		for (String picture : pictures) {
			int shortest = 0;
			for (int i = 1; i < heights.length; i++) {
				// The same tie rule as WaterFall: strict less-than keeps the lowest index.
				shortest = heights[i] < heights[shortest] ? i : shortest;
			}
			ImageView image = (ImageView) ((ViewGroup) columns.getChildAt(shortest))
					.getChildAt(placed[shortest]++);
			// The layout height must match the drawable's intrinsic height, and the picture's name
			// labels any failure.
			assertEquals(picture, image.getDrawable().getIntrinsicHeight(), image.getLayoutParams().height);
			heights[shortest] += image.getLayoutParams().height;
		}
		int count = 0;
		for (int i = 0; i < heights.length; i++) {
			count += ((ViewGroup) columns.getChildAt(i)).getChildCount();
		}
		// The image count across all columns must equal the asset count, so no picture is dropped
		// or added twice.
		assertEquals(pictures.length, count);
	}

	@Test
	public void pickedAreaFillsTheField() {
		WhereToRentActivity activity = Robolectric.setupActivity(WhereToRentActivity.class);
		TextView field = activity.findViewById(R.id.rent_area_choose);
		field.performClick();
		// The first dialog picks a district by index and the second picks a place within it. The
		// field then shows the district, an underscore and the place.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("朝阳区_国贸", field.getText().toString());
		field.performClick();
		// Reversed indices pick another district and place, and the field is overwritten rather
		// than appended to.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("海淀区_中关村", field.getText().toString());
	}
}
