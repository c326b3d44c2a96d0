/*
 * Creates one closed-caption output track for each caption format it was given, then hands caption
 * payloads to all of them. The constructor fixes the track count from the format list.
 * createTracks fills every slot and must run before consume, because until then the slots are null
 * and consume passes the whole array to CaptionUtil.
 */
package app.captions;

import app.extractor.CaptionUtil;
import app.extractor.ExtractorOutput;
import app.extractor.TrackOutput;
import app.media.ParsableBytes;
import app.media.Preconditions;

import com.google.android.exoplayer2.m_2;

import java.util.List;

public final class CaptionTrackSet {
    public final TrackOutput[] captionTracks;
    public final List<m_2> formats;

    public CaptionTrackSet(List<m_2> list) {
        this.formats = list;
        // One slot per format, filled in list order by createTracks.
        this.captionTracks = new TrackOutput[list.size()];
    }

    public final void createTracks(ExtractorOutput extractorOutput, SectionPayloadReader.TrackIdGenerator trackIdGenerator) {
        int i = 0;
        while (true) {
            TrackOutput[] tracks = this.captionTracks;
            if (i < tracks.length) {
                trackIdGenerator.generateNewId();
                // A fresh id is generated before each request, so every caption format gets its
                // own track id; each track is requested with type 3.
                TrackOutput track = extractorOutput.track(trackIdGenerator.getTrackId(), 3);
                m_2 format = this.formats.get(i);
                String mimeType = format.v;
                // Only the two caption MIME types pass; any other type gives checkArgument the
                // error message naming it.
                Preconditions.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
                String language = format.c;
                // A format without its own language takes the generator's language; the other
                // copied fields are carried over unchanged.
                if (language == null) {
                    language = trackIdGenerator.getLanguage();
                }
                m_2.a_2 builder = new m_2.a_2();
                builder.a = language;
                builder.k = mimeType;
                builder.d = format.g;
                builder.c = format.f;
                builder.C = format.N;
                builder.m = format.x;
                track.format(new m_2(builder));
                tracks[i] = track;
                i++;
            } else {
                return;
            }
        }
    }

    public final void consume(long timeUs, ParsableBytes parsableBytes) {
        CaptionUtil.consume(timeUs, parsableBytes, this.captionTracks);
    }
}
