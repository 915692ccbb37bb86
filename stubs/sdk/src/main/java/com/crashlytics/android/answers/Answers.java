// Stand-in for the Crashlytics Answers analytics kit (not served): records nothing.
package com.crashlytics.android.answers;

public class Answers {
}
