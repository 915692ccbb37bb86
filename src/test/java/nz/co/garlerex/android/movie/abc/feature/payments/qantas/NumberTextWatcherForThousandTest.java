/*
 * Checks under Robolectric that a NumberTextWatcherForThousand attached to an EditText rewrites
 * the text as soon as it is set, so each assertion reads the watched result directly.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberTextWatcherForThousandTest {

    @Test
    public void pointsAreGroupedByThousandsAsTheyAreTyped() {
        EditText points = new EditText(RuntimeEnvironment.getApplication());
        points.addTextChangedListener(new NumberTextWatcherForThousand(points));

        // Five digits with a misplaced comma come out regrouped by threes as 12,345, while text
        // that holds a letter, as in 12a, is left unchanged.
        points.setText("1,2345");
        assertEquals("12,345", points.getText().toString());

        points.setText("12a");
        assertEquals("12a", points.getText().toString());
    }
}
