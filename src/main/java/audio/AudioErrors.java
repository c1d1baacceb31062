/*
 * Groups the audio exception types under one interface; nested classes of an interface are
 * implicitly public and static, so each is used as AudioErrors.X.
 */
package audio;

public interface AudioErrors {
    final class AudioException extends Exception {
        public AudioException(String message) { super(message); }
        public AudioException(Throwable cause) { super(cause); }
    }

    final class InitFailedException extends Exception {
        /**
         * The message folds in all four values, e.g. status -1 with 44100, 12, 2 gives "AudioTrack
         * init failed: -1, Config(44100, 12, 2)".
         */
        public InitFailedException(int status, int sampleRate, int channels, int encoding) {
            super("AudioTrack init failed: " + status + ", " +
                    "Config(" + sampleRate + ", " + channels + ", " + encoding + ")");
        }
    }

    final class WriteFailedException extends Exception {
        public WriteFailedException(int errorCode) {
            super("AudioTrack write failed: " + errorCode);
        }
    }

    interface AudioMarker {
    }
}
