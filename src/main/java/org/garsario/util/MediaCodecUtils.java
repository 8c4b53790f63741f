/*
 * Inspects the device's MediaCodecList to find which H.264 and H.265 codecs exist and whether they
 * run in hardware. Each query walks the codec list and matches codec names by substring. Hardware
 * status comes from isHardwareAccelerated, which asks the platform on Android Q and above; below Q
 * it treats any codec without a known software name prefix as hardware. findCodecForType also
 * requires an exact MIME type match and a color format from DECODER_COLOR_FORMATS, and it returns
 * the first hardware decoder that passes.
 */
package org.garsario.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import org.webrtc.Logging;

// Java-side functionality to handle MediaCodec.
public class MediaCodecUtils {
    private static final String TAG = "MediaCodecUtils";
    /**
     * Vendor color format codes, used as entries in DECODER_COLOR_FORMATS.
     */
    static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01;
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03;

    // Allowable color formats supported by codec - in order of preference.
    static final int[] DECODER_COLOR_FORMATS = new int[]{
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            0x7FA30C00,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka,
            COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka,
            COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};

    // Name prefixes of software codec implementations.
    final static String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {
            "OMX.google.",
            "OMX.SEC.",
            "c2.android"
    };

    private MediaCodecUtils() {
        // Prevent instantiation.
    }

    private static boolean isHardwareAcceleratedQOrHigher(MediaCodecInfo codecInfo) {
        return codecInfo.isHardwareAccelerated();
    }

    /**
     * Example below Q: "c2.android.avc.decoder" starts with "c2.android", so it counts as
     * software; a name with none of the prefixes counts as hardware.
     */
    static boolean isHardwareAccelerated(MediaCodecInfo codecInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isHardwareAcceleratedQOrHigher(codecInfo);
        }
        // Below Q the answer rests only on SOFTWARE_IMPLEMENTATION_PREFIXES, matched as
        // case-sensitive prefixes.
        return !isSoftwareOnly(codecInfo);
    }

    public static boolean isH265HardDecoderSupport () {
        // True if any codec whose name contains both "decoder" and "hevc" is hardware
        // accelerated. Software HEVC decoders are skipped.
        int codecCount = MediaCodecList.getCodecCount();
        // Name matching is case-insensitive, and the loop stops at the first codec that qualifies.
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            if (name.toLowerCase().contains("decoder") && (name.toLowerCase().contains("hevc"))) {
                if (!isHardwareAccelerated(codecInfo)) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the decoder check, this one matches lowercase "hevc" case-sensitively, does not need
     * "encoder" in the name, and counts software encoders too.
     */
    public static boolean isH265EncoderSupport () {
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            if (codecInfo.isEncoder() && name.contains("hevc")) {
                return true;
            }
        }
        return false;
    }



    // Result bits: 1 = hardware H.265, 2 = hardware H.264, 4 = software H.264.
    public static byte findOptimalDecoder () {
        boolean hardH265=false;
        boolean hardH264=false;
        boolean softH264=false;
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            if (name.toLowerCase().contains("decoder")) {
                // Only names containing "decoder" reach this point, and because of the else-if a
                // name containing "hevc" is never also counted as H.264.
                if (name.toLowerCase().contains("hevc")) {
                    // A software HEVC decoder sets no bit, so the result cannot report one.
                    if (isHardwareAccelerated(codecInfo)) {
                        hardH265=true;
                    }
                }
                else if (name.toLowerCase().contains("avc") || name.toLowerCase().contains("h264")) {
                    if (isHardwareAccelerated(codecInfo)) {
                        hardH264=true;
                    } else {
                        softH264=true;
                    }
                }
            }
        }
        // Example: a hardware "avc" decoder plus a software "h264" decoder, with no hardware HEVC,
        // give 0|2|4 = 6; the value is at most 7, so the byte cast loses nothing.
        int OptimalDecoder = (hardH265?1:0) | (hardH264?2:0) | (softH264?4:0);
        Logging.d(TAG, "findOptimalDecoder: hardH265: " + (hardH265?1:0) + ", hardH264: " + (hardH264?2:0) + ", softH264: " + (softH264?4:0) + ", OptimalDecoder: " + OptimalDecoder);
        return (byte) OptimalDecoder;
    }
    public static boolean isX86(){
        try {
            // Any listed ABI counts, so a device that lists x86 among other ABIs is treated as
            // x86.
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi.equals("x86") || abi.equals("x86_64")) {
                    return true;
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * codecName is reduced to a search token: names containing "h265" or "hevc" become "hevc",
     * names containing "h264" or "avc" become "avc", and any other name is searched as given, in
     * lowercase, e.g. "vp9".
     */
    public static boolean isSupportedHwDecode(String codecName){
        //x86 平台不使用硬解
        if (isX86()){
            Logging.e(TAG, "isSupportedHwDecode: x86/x64 platform, not support hardware decode");
            return false;
        }

        String lowerName = codecName.toLowerCase();
        String checkCodeName ;
        if (lowerName.contains("h265") || lowerName.contains("hevc")){
            checkCodeName = "hevc";
        } else if (lowerName.contains("h264") || lowerName.contains("avc")){
            checkCodeName = "avc";
        } else {
            checkCodeName = lowerName;
        }
        Logging.d(TAG, "codecName: " + codecName + ", check code name: " + checkCodeName);

        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            // Returns true at the first codec whose lowercase name contains both "decoder" and the
            // token and that is hardware accelerated.
            if (name.toLowerCase().contains("decoder")) {
                if (name.toLowerCase().contains(checkCodeName)) {
                    if (isHardwareAccelerated(codecInfo)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Result bits: 1 = hardware H.265, 2 = hardware H.264, 4 = software H.264.
    public static byte findOptimalEncoder () {
        boolean hardH265=false;
        boolean hardH264=false;
        boolean softH264=false;
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            Logging.d(TAG, "name: " + name);
            // Same classification as findOptimalDecoder, applied to names containing "encoder";
            // each examined name is logged.
            if (name.toLowerCase().contains("encoder")) {
                if (name.toLowerCase().contains("hevc")) {
                    Logging.d(TAG, "name: " + name);
                    if (isHardwareAccelerated(codecInfo)) {
                        hardH265=true;
                        Logging.d(TAG, "------------hard: " + name);
                    }
                }
                else if (name.toLowerCase().contains("avc") || name.toLowerCase().contains("h264")) {
                    if (isHardwareAccelerated(codecInfo)) {
                        hardH264=true;
                        Logging.d(TAG, "------------hard: " + name);
                    } else {
                        softH264=true;
                        Logging.d(TAG, "------------soft: " + name);
                    }
                }
            }
        }
        // Example: a hardware "hevc" encoder plus a hardware "avc" encoder give 1|2 = 3.
        int OptimalEncoder = (hardH265?1:0) | (hardH264?2:0) | (softH264?4:0);
        Logging.d(TAG, "findOptimalEncoder: hardH265: " + (hardH265?1:0) + ", hardH264: " + (hardH264?2:0) + ", softH264: " + (softH264?4:0) + ", OptimalEncoder: " + OptimalEncoder);
        return (byte) OptimalEncoder;
    }

    /**
     * Walks the codecs in list order and returns the first decoder that passes isSupportedCodec,
     * or null when none does; getCodecCount is read again on every loop test.
     */
    public static MediaCodecInfo findCodecForType(String type) {
        for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
            MediaCodecInfo info = null;
            try {
                info = MediaCodecList.getCodecInfoAt(i);
            } catch (IllegalArgumentException e) {
                Logging.e(TAG, "Cannot retrieve decoder codec info: " + e);
            }

            if (info == null || info.isEncoder()) {
                continue;
            }

            if (isSupportedCodec(info, type)) {
                return info;
            }
        }

        return null; // No support for this type.
    }
    // Returns true if the given MediaCodecInfo indicates a supported codec for the given type.
    private static boolean isSupportedCodec(MediaCodecInfo info, String type) {
        // The type check must come first, since getCapabilitiesForType throws
        // IllegalArgumentException for a type the codec does not support.
        if (!codecSupportsType(info, type)) {
            return false;
        }
        // Check for a supported color format.
        if (selectColorFormat(DECODER_COLOR_FORMATS, info.getCapabilitiesForType(type)) == null) {
            return false;
        }
        return isCodecAllowed(info);
    }

    private static boolean isCodecAllowed(MediaCodecInfo info) {
        // Only hardware-accelerated decoders are allowed.
        return isHardwareAccelerated(info);
    }

    // Returns the first color format in |supportedColorList| that the codec offers, if any.
    static Integer selectColorFormat(
            int[] supportedColorList, MediaCodecInfo.CodecCapabilities capabilities) {
        // The outer loop follows the preference list, so the codec's own order does not matter.
        // For example, a codec offering SemiPlanar then Planar yields Planar, because
        // DECODER_COLOR_FORMATS lists Planar first.
        for (int supportedColorFormat : supportedColorList) {
            for (int codecColorFormat : capabilities.colorFormats) {
                if (codecColorFormat == supportedColorFormat) {
                    return codecColorFormat;
                }
            }
        }
        return null; // No allowed color format supported.
    }

    // Return true if the given MediaCodecInfo indicates a codec that supports the given type.
    static boolean codecSupportsType(MediaCodecInfo info, String type) {
        // The comparison is exact and case-sensitive, e.g. "video/avc".
        for (String mimeType : info.getSupportedTypes()) {
            if (type.equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    // Return true if the codec is software based.
    static boolean isSoftwareOnly(MediaCodecInfo codecInfo) {
        // On Q and above the platform flag decides, and the name prefixes are ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return isSoftwareOnlyQOrHigher(codecInfo);
        }

        String name = codecInfo.getName();

        Logging.d(TAG,"isSoftwareOnly name: "+name);
        for (String prefix : SOFTWARE_IMPLEMENTATION_PREFIXES) {
            if (name.startsWith(prefix)) {
                Logging.d(TAG,"isSoftwareOnly true: "+name);
                return true;
            }
        }
        return false;
    }

    private static boolean isSoftwareOnlyQOrHigher(MediaCodecInfo codecInfo) {
        return codecInfo.isSoftwareOnly();
    }
}
