/*
 * Checks that FormValidator reads the annotations on a Validatable's fields, runs each field's
 * checks in their order value, reports only the first failure per field, skips disabled fields and
 * returns whether everything passed.
 */
package nz.co.garlerex.android.movie.abc.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FormValidatorTest {

    /**
     * A field whose value and disabled state the test sets directly; it records each error id
     * passed to handleError.
     */
    static class Field extends BaseValidationAccessor {
        String value;
        boolean disabled;
        final List<Integer> errors = new ArrayList<>();

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public boolean isDisabled() {
            return disabled;
        }

        @Override
        public void handleError(int errorResId) {
            errors.add(errorResId);
        }
    }

    static class CardForm implements Validatable {
        @NotEmpty(messageId = 1, order = 1)
        Field name = new Field();

        /**
         * The annotations are listed out of order, so the test shows that their order values, not
         * their source order, decide which check runs first.
         */
        @MinLength(messageId = 3, order = 3, value = 13)
        @Custom(messageId = 4, order = 4, value = CreditCardValidator.class)
        @NotEmpty(messageId = 2, order = 2)
        Field cardNumber = new Field();

        @NotEmpty(messageId = 5, order = 5)
        Field zipCode = new Field();
    }

    @Test
    public void eachFieldReportsItsFirstFailedCheckInOrder() {
        CardForm form = new CardForm();
        form.name.value = "";
        // Not empty and at least 13 characters, so checks 2 and 3 pass. CreditCardValidator
        // rejects it, which is why error 4 is expected.
        form.cardNumber.value = "4111 1111 1111 1112";
        // Disabled, so its null value is never checked.
        form.zipCode.disabled = true;

        assertFalse(FormValidator.validate(form));
        assertEquals(List.of(1), form.name.errors);
        assertEquals(List.of(4), form.cardNumber.errors);
        // Disabled fields report nothing.
        assertTrue(form.zipCode.errors.isEmpty());

        form.name.value = "A Reader";
        form.cardNumber.value = "4111 1111 1111 1111";
        // With both values valid and zipCode still disabled, validation passes.
        assertTrue(FormValidator.validate(form, new SilentValidationCallback()));
    }
}
