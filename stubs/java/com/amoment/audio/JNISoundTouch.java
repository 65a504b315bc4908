/*
 * Stand-in for com.amoment.audio.JNISoundTouch, a vendor JNI wrapper of the SoundTouch voice
 * changer that no registry serves here; written in plain Java, so no native library is needed.
 * Samples go in with putSamples and come out changed with receiveSamples:
 * - pitch (semitones) changes the pitch and keeps the speed,
 * - tempo (percent) changes the speed and keeps the pitch,
 * - rate (percent) changes both, as playing faster or slower would.
 * Pitch and rate resample the sound (linear interpolation); the speed is then set by a
 * time stretch that joins overlapping pieces where they match best (WSOLA), with the piece,
 * search-window and overlap lengths of the settings SEQUENCE_MS (3), SEEKWINDOW_MS (4) and
 * OVERLAP_MS (5), in milliseconds.
 */
package com.amoment.audio;

public class JNISoundTouch {
    private static final int SETTING_SEQUENCE_MS = 3;
    private static final int SETTING_SEEKWINDOW_MS = 4;
    private static final int SETTING_OVERLAP_MS = 5;

    private int sampleRate = 8000;
    private int channels = 1;
    private float tempoChange;
    private float rateChange;
    private int pitchSemiTones;
    private int sequenceMs = 40;
    private int seekWindowMs = 16;
    private int overlapMs = 8;

    /** Resampler input and its read position (in frames). */
    private final Fifo resampleIn = new Fifo();
    private double resamplePos;
    /** Stretcher input, the overlap kept from the last piece, and the frames still to skip. */
    private final Fifo stretchIn = new Fifo();
    private float[] tail;
    private double skipFraction;
    private int framesToSkip;
    private final Fifo out = new Fifo();

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
        clear();
    }

    public void setTempoChange(float percent) {
        tempoChange = percent;
    }

    public void setPitchSemiTones(int semiTones) {
        pitchSemiTones = semiTones;
    }

    public void setRateChange(float percent) {
        rateChange = percent;
    }

    public void setSetting(int key, int value) {
        if (key == SETTING_SEQUENCE_MS) {
            sequenceMs = value;
        } else if (key == SETTING_SEEKWINDOW_MS) {
            seekWindowMs = value;
        } else if (key == SETTING_OVERLAP_MS) {
            overlapMs = value;
        }
        tail = null;
    }

    /** Adds frames (count samples per channel, interleaved) and processes what can be. */
    public synchronized void putSamples(short[] samples, int count) {
        int n = Math.min(count * channels, samples.length);
        double rate = 1 + rateChange / 100.0;
        double pitch = Math.pow(2, pitchSemiTones / 12.0);
        double resample = pitch * rate;
        double speed = (1 + tempoChange / 100.0) / pitch;
        for (int i = 0; i < n; i++) {
            resampleIn.add(samples[i]);
        }
        resample(resample);
        stretch(speed);
    }

    /** The processed samples ready so far (interleaved), possibly none. */
    public synchronized short[] receiveSamples() {
        short[] result = new short[out.size];
        for (int i = 0; i < result.length; i++) {
            result[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(out.data[i])));
        }
        out.drop(out.size);
        return result;
    }

    /** Drops all buffered sound and starts afresh. */
    public synchronized void clear() {
        resampleIn.drop(resampleIn.size);
        stretchIn.drop(stretchIn.size);
        out.drop(out.size);
        resamplePos = 0;
        tail = null;
        skipFraction = 0;
        framesToSkip = 0;
    }

    /** Reads resampleIn every `step` frames (so step > 1 raises pitch and shortens) into stretchIn. */
    private void resample(double step) {
        int ch = channels;
        if (Math.abs(step - 1) < 1e-9 && resamplePos == 0) {
            stretchIn.addAll(resampleIn, resampleIn.size);
            resampleIn.drop(resampleIn.size);
            return;
        }
        int frames = resampleIn.size / ch;
        while (resamplePos + 1 < frames) {
            int i = (int) resamplePos;
            float w = (float) (resamplePos - i);
            for (int c = 0; c < ch; c++) {
                float a = resampleIn.data[i * ch + c];
                float b = resampleIn.data[(i + 1) * ch + c];
                stretchIn.add(a + (b - a) * w);
            }
            resamplePos += step;
        }
        int used = Math.min((int) resamplePos, frames);
        resampleIn.drop(used * ch);
        resamplePos -= used;
    }

    /** Plays stretchIn at `speed` (> 1 shorter) without changing its pitch, into out. */
    private void stretch(double speed) {
        int ch = channels;
        if (Math.abs(speed - 1) < 1e-9 && tail == null && framesToSkip == 0) {
            out.addAll(stretchIn, stretchIn.size);
            stretchIn.drop(stretchIn.size);
            return;
        }
        int seq = Math.max(2, sequenceMs * sampleRate / 1000);
        int overlap = Math.max(1, Math.min(overlapMs * sampleRate / 1000, seq / 2));
        int seek = Math.max(1, seekWindowMs * sampleRate / 1000);
        double advance = (seq - overlap) * speed;
        while (true) {
            int skip = Math.min(framesToSkip, stretchIn.size / ch);
            stretchIn.drop(skip * ch);
            framesToSkip -= skip;
            if (framesToSkip > 0 || stretchIn.size / ch < seek + seq) {
                return;
            }
            int offset = tail == null ? 0 : bestOffset(overlap, seek);
            int start = offset * ch;
            for (int i = 0; i < seq - overlap; i++) {
                for (int c = 0; c < ch; c++) {
                    float v = stretchIn.data[start + i * ch + c];
                    if (tail != null && i < overlap) {
                        float w = (float) i / overlap;
                        v = tail[i * ch + c] * (1 - w) + v * w;
                    }
                    out.add(v);
                }
            }
            if (tail == null || tail.length != overlap * ch) {
                tail = new float[overlap * ch];
            }
            System.arraycopy(stretchIn.data, start + (seq - overlap) * ch, tail, 0, overlap * ch);
            skipFraction += advance;
            framesToSkip = (int) skipFraction;
            skipFraction -= framesToSkip;
        }
    }

    /** The start in [0, seek) whose first overlap frames match the kept tail best. */
    private int bestOffset(int overlap, int seek) {
        int ch = channels;
        int best = 0;
        double bestScore = -Double.MAX_VALUE;
        for (int offset = 0; offset < seek; offset++) {
            double corr = 0;
            double energy = 1e-9;
            for (int i = 0; i < overlap * ch; i++) {
                float v = stretchIn.data[offset * ch + i];
                corr += tail[i] * v;
                energy += v * v;
            }
            double score = corr / Math.sqrt(energy);
            if (score > bestScore) {
                bestScore = score;
                best = offset;
            }
        }
        return best;
    }

    /** A growable queue of samples. */
    private static final class Fifo {
        float[] data = new float[1024];
        int size;

        void add(float v) {
            if (size == data.length) {
                data = java.util.Arrays.copyOf(data, size * 2);
            }
            data[size++] = v;
        }

        void addAll(Fifo from, int n) {
            if (size + n > data.length) {
                data = java.util.Arrays.copyOf(data, Math.max(size + n, size * 2));
            }
            System.arraycopy(from.data, 0, data, size, n);
            size += n;
        }

        void drop(int n) {
            System.arraycopy(data, n, data, 0, size - n);
            size -= n;
        }
    }
}
