/*
 * Interface for anything that can return the current purchase flow's saved state, together with
 * the Parcelable container for that state. SavedPurchaseFlowState holds the flow type and the
 * ordered path of states. writeToParcel writes the type as a Serializable and then the path as a
 * list. The Parcel constructor reads them back in that same order, and CREATOR calls it when the
 * object is rebuilt from a parcel.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * Provides {@link SavedPurchaseFlowState} to save state within purchase flows.
 */
public interface ISavedPurchaseFlowStateProvider {

    /**
     * Container for saved {@link StateMachineFlowType} and path of {@link State}'s.
     */
    class SavedPurchaseFlowState implements Parcelable {
        public StateMachineFlowType stateMachineFlowType;
        /**
         * Order matters because it is a path. The constructor stores the caller's list reference
         * without copying it, so later changes the caller makes show up here.
         */
        public LinkedList<State> savedPath;

        public SavedPurchaseFlowState(StateMachineFlowType stateMachineFlowType, LinkedList<State> savedPath) {
            this.stateMachineFlowType = stateMachineFlowType;
            this.savedPath = savedPath;
        }

        public LinkedList<State> getSavedPath() {
            return savedPath;
        }

        public StateMachineFlowType getStateMachineFlowType() {
            return stateMachineFlowType;
        }

        @Override
        public int describeContents() {
            // The contents hold no file descriptors, so no flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order must match the Parcel constructor: flow type first, then the path.
            dest.writeSerializable(stateMachineFlowType);
            // writeList writes each element by Parcel's generic value rules, so every State in the
            // path must be a type Parcel can write.
            dest.writeList(savedPath);
        }

        public SavedPurchaseFlowState(Parcel in) {
            stateMachineFlowType = (StateMachineFlowType) in.readSerializable();
            savedPath = new LinkedList<>();
            // readList appends into the given list, which is why a fresh list is created first; a
            // null class loader makes Parcel use its default loader for the elements.
            in.readList(savedPath, null);
        }

        public static final Creator<SavedPurchaseFlowState> CREATOR = new Creator<SavedPurchaseFlowState>() {
            @Override
            public SavedPurchaseFlowState createFromParcel(Parcel in) {
                return new SavedPurchaseFlowState(in);
            }

            @Override
            public SavedPurchaseFlowState[] newArray(int size) {
                return new SavedPurchaseFlowState[size];
            }
        };
    }

    /**
     * Returns the saved state of the current purchase flow.
     */
    SavedPurchaseFlowState getSavedPurchaseFlowState();
}
