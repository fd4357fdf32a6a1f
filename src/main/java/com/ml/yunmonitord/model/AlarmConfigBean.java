/*
 * Maps an alarm configuration reply, a Result code plus a Data tree of push, light and audio
 * settings and a list of alarm entries, from JSON through Gson's SerializedName keys, and lets
 * every node cross an Android Parcel. Each nullable Integer is parceled as a presence byte
 * followed by the int only when present; nested objects go through writeParcelable and
 * readParcelable, typed lists through writeTypedList and createTypedArrayList, and the AlarmTime
 * lists through writeList and readArrayList. In each type the Parcel constructor must read what
 * writeToParcel writes, field by field in the same order, or later fields receive earlier fields'
 * bytes.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlarmConfigBean implements Parcelable  {

    /**
     * Kept as Integer so a reply without the "Result" key leaves it null rather than 0.
     */
    @SerializedName("Result")
    private Integer Result;
    /**
     * Payload under the "Data" key; null when the reply has none.
     */
    @SerializedName("Data")
    private DataDTO Data;

    /**
     * Must read in exactly the order writeToParcel writes: a presence byte, then the int only when
     * that byte is 1, then Data.
     */
    protected AlarmConfigBean(Parcel in) {
        if (in.readByte() == 0) {
            Result = null;
        } else {
            Result = in.readInt();
        }
        // writeParcelable puts the class name ahead of the fields, and this loader lets the reader
        // resolve DataDTO from that name.
        Data = in.readParcelable(DataDTO.class.getClassLoader());
    }


    /**
     * Android finds this field by name when a Parcel holds an AlarmConfigBean, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<AlarmConfigBean> CREATOR = new Creator<AlarmConfigBean>() {
        @Override
        public AlarmConfigBean createFromParcel(Parcel in) {
            return new AlarmConfigBean(in);
        }

        @Override
        public AlarmConfigBean[] newArray(int size) {
            // Only sizes the array; the slots start null.
            return new AlarmConfigBean[size];
        }
    };

    public Integer getResult() {
        return Result;
    }

    public void setResult(Integer result) {
        Result = result;
    }

    /**
     * No-argument constructor for building an instance by hand or through Gson; every field starts
     * null.
     */
    public AlarmConfigBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Result writes just the byte 0. Result 5 writes byte 1 and then int 5. Data follows.
        if (Result == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(Result);
        }
        dest.writeParcelable(Data, flags);
    }

    /**
     * Zero marks that no file descriptors travel in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }

    /**
     * Config payload. Its Parcel form carries every field, and a null one comes back null.
     */
    public static class DataDTO implements Parcelable {

        /**
         * Each Integer maps from its JSON key and is null when that key is absent.
         */
        @SerializedName("Enable")
        private Integer Enable;
        @SerializedName("Sensitive")
        private Integer Sensitive;
        @SerializedName("PushCfg")
        private PushCfgDTO PushCfg;
        @SerializedName("LightCfg")
        private LightCfgDTO LightCfg;
        @SerializedName("AudioCfg")
        private AudioCfgDTO AudioCfg;
        /**
         * Each entry is parceled by AlarmListDTO's own writer and reader.
         */
        @SerializedName("AlarmList")
        private List<AlarmListDTO> AlarmList;

        /**
         * Order must match writeToParcel: Enable's flag and value, then Sensitive's, then the three
         * configs and AlarmList. Swapping the order on either side gives each field the other's value.
         */
        protected DataDTO(Parcel in) {
            if (in.readByte() == 0) {
                Enable = null;
            } else {
                Enable = in.readInt();
            }
            if (in.readByte() == 0) {
                Sensitive = null;
            } else {
                Sensitive = in.readInt();
            }
            // Each read consumes the class name that writeParcelable wrote first, then hands the
            // rest to that class's CREATOR.
            PushCfg = in.readParcelable(PushCfgDTO.class.getClassLoader());
            LightCfg = in.readParcelable(LightCfgDTO.class.getClassLoader());
            AudioCfg = in.readParcelable(AudioCfgDTO.class.getClassLoader());
            // Reads a count and then that many entries through AlarmListDTO.CREATOR; the count -1
            // written for a null list yields null.
            AlarmList = in.createTypedArrayList(AlarmListDTO.CREATOR);
        }

        /**
         * Found by name through readParcelable when AlarmConfigBean reads its Data.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        public Integer getEnable() {
            return Enable;
        }

        public void setEnable(Integer Enable) {
            this.Enable = Enable;
        }

        public Integer getSensitive() {
            return Sensitive;
        }

        public void setSensitive(Integer Sensitive) {
            this.Sensitive = Sensitive;
        }

        public PushCfgDTO getPushCfg() {
            return PushCfg;
        }

        public void setPushCfg(PushCfgDTO PushCfg) {
            this.PushCfg = PushCfg;
        }

        public LightCfgDTO getLightCfg() {
            return LightCfg;
        }

        public void setLightCfg(LightCfgDTO LightCfg) {
            this.LightCfg = LightCfg;
        }

        public AudioCfgDTO getAudioCfg() {
            return AudioCfg;
        }

        public void setAudioCfg(AudioCfgDTO AudioCfg) {
            this.AudioCfg = AudioCfg;
        }

        public List<AlarmListDTO> getAlarmList() {
            return AlarmList;
        }

        public void setAlarmList(List<AlarmListDTO> AlarmList) {
            this.AlarmList = AlarmList;
        }

        public DataDTO() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two ints, each with a flag before it. For example, Enable 1 and Sensitive null write
            // 1, 1, 0. The three configs and AlarmList follow.
            if (Enable == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(Enable);
            }
            if (Sensitive == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(Sensitive);
            }
            // flags are passed on so the nested writers see the same write context.
            dest.writeParcelable(PushCfg, flags);
            dest.writeParcelable(LightCfg, flags);
            dest.writeParcelable(AudioCfg, flags);
            // writeTypedList writes the count and each element's fields but no class names, so the
            // reader has to name AlarmListDTO.CREATOR, as the constructor does.
            dest.writeTypedList(AlarmList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Enable, AlarmMode and AlarmTime cross a Parcel, in that order.
         */
        public static class PushCfgDTO implements Parcelable {

            /**
             * Enable and AlarmMode map from their JSON keys; AlarmTime is a list of integer lists.
             */
            @SerializedName("Enable")
            private Integer Enable;
            @SerializedName("AlarmMode")
            private Integer AlarmMode;
            @SerializedName("AlarmTime")
            private List<List<Integer>> AlarmTime;

            /**
             * Reads Enable, AlarmMode and then AlarmTime, the order writeToParcel uses.
             */
            protected PushCfgDTO(Parcel in) {
                if (in.readByte() == 0) {
                    Enable = null;
                } else {
                    Enable = in.readInt();
                }
                if (in.readByte() == 0) {
                    AlarmMode = null;
                } else {
                    AlarmMode = in.readInt();
                }
                // The outer list is rebuilt from the type tags writeList stored, so each inner
                // list comes back as an ArrayList of Integers; a null AlarmTime, written as count
                // -1, comes back null.
                AlarmTime = in.readArrayList(Integer.class.getClassLoader());
            }

            /**
             * Found by name when DataDTO reads PushCfg through readParcelable.
             */
            public static final Creator<PushCfgDTO> CREATOR = new Creator<PushCfgDTO>() {
                @Override
                public PushCfgDTO createFromParcel(Parcel in) {
                    return new PushCfgDTO(in);
                }

                @Override
                public PushCfgDTO[] newArray(int size) {
                    return new PushCfgDTO[size];
                }
            };

            public Integer getEnable() {
                return Enable;
            }

            public void setEnable(Integer Enable) {
                this.Enable = Enable;
            }

            public Integer getAlarmMode() {
                return AlarmMode;
            }

            public void setAlarmMode(Integer AlarmMode) {
                this.AlarmMode = AlarmMode;
            }

            public List<List<Integer>> getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(List<List<Integer>> AlarmTime) {
                this.AlarmTime = AlarmTime;
            }

            public PushCfgDTO() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For example, Enable null and AlarmMode 2 write 0, then 1, 2, then AlarmTime.
                if (Enable == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(Enable);
                }
                if (AlarmMode == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(AlarmMode);
                }
                // writeList stores the outer count, then each inner list as a tagged list value
                // holding tagged Integers. For example, [[1,2]] writes count 1, then a list value
                // with count 2 and the two ints.
                dest.writeList(AlarmTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Same fields as PushCfgDTO but a separate type, parceled likewise.
         */
        public static class LightCfgDTO implements Parcelable {

            /**
             * Same JSON keys as PushCfgDTO, read from the "LightCfg" object.
             */
            @SerializedName("Enable")
            private Integer Enable;
            @SerializedName("AlarmMode")
            private Integer AlarmMode;
            @SerializedName("AlarmTime")
            private List<List<Integer>> AlarmTime;

            /**
             * Reads Enable, AlarmMode and then AlarmTime, mirroring writeToParcel.
             */
            protected LightCfgDTO(Parcel in) {
                if (in.readByte() == 0) {
                    Enable = null;
                } else {
                    Enable = in.readInt();
                }
                if (in.readByte() == 0) {
                    AlarmMode = null;
                } else {
                    AlarmMode = in.readInt();
                }
                // As in PushCfgDTO, the inner lists return as ArrayLists and a null AlarmTime
                // stays null.
                AlarmTime = in.readArrayList(Integer.class.getClassLoader());
            }

            /**
             * Found by name when DataDTO reads LightCfg through readParcelable.
             */
            public static final Creator<LightCfgDTO> CREATOR = new Creator<LightCfgDTO>() {
                @Override
                public LightCfgDTO createFromParcel(Parcel in) {
                    return new LightCfgDTO(in);
                }

                @Override
                public LightCfgDTO[] newArray(int size) {
                    return new LightCfgDTO[size];
                }
            };

            public Integer getEnable() {
                return Enable;
            }

            public void setEnable(Integer Enable) {
                this.Enable = Enable;
            }

            public Integer getAlarmMode() {
                return AlarmMode;
            }

            public void setAlarmMode(Integer AlarmMode) {
                this.AlarmMode = AlarmMode;
            }

            public List<List<Integer>> getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(List<List<Integer>> AlarmTime) {
                this.AlarmTime = AlarmTime;
            }

            public LightCfgDTO() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For example, Enable 1 and AlarmMode 0 write 1, 1, 1, 0, then AlarmTime; a value
                // of 0 still gets a presence byte of 1, so 0 and null stay distinct.
                if (Enable == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(Enable);
                }
                if (AlarmMode == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(AlarmMode);
                }
                dest.writeList(AlarmTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Adds PlayCount between Enable and AlarmMode. The Parcel order is Enable, PlayCount,
         * AlarmMode, AlarmTime.
         */
        public static class AudioCfgDTO implements Parcelable {

            @SerializedName("Enable")
            private Integer Enable;
            /**
             * Maps from "PlayCount" and is null when that key is absent, like the other Integers.
             */
            @SerializedName("PlayCount")
            private Integer PlayCount;
            @SerializedName("AlarmMode")
            private Integer AlarmMode;
            @SerializedName("AlarmTime")
            private List<List<Integer>> AlarmTime;

            /**
             * A missing or reordered read here shifts every later field; the four reads mirror
             * writeToParcel.
             */
            protected AudioCfgDTO(Parcel in) {
                if (in.readByte() == 0) {
                    Enable = null;
                } else {
                    Enable = in.readInt();
                }
                if (in.readByte() == 0) {
                    PlayCount = null;
                } else {
                    PlayCount = in.readInt();
                }
                if (in.readByte() == 0) {
                    AlarmMode = null;
                } else {
                    AlarmMode = in.readInt();
                }
                AlarmTime = in.readArrayList(Integer.class.getClassLoader());
            }

            /**
             * Found by name when DataDTO reads AudioCfg through readParcelable.
             */
            public static final Creator<AudioCfgDTO> CREATOR = new Creator<AudioCfgDTO>() {
                @Override
                public AudioCfgDTO createFromParcel(Parcel in) {
                    return new AudioCfgDTO(in);
                }

                @Override
                public AudioCfgDTO[] newArray(int size) {
                    return new AudioCfgDTO[size];
                }
            };

            public Integer getEnable() {
                return Enable;
            }

            public void setEnable(Integer Enable) {
                this.Enable = Enable;
            }

            public Integer getPlayCount() {
                return PlayCount;
            }

            public void setPlayCount(Integer PlayCount) {
                this.PlayCount = PlayCount;
            }

            public Integer getAlarmMode() {
                return AlarmMode;
            }

            public void setAlarmMode(Integer AlarmMode) {
                this.AlarmMode = AlarmMode;
            }

            public List<List<Integer>> getAlarmTime() {
                return AlarmTime;
            }

            public void setAlarmTime(List<List<Integer>> AlarmTime) {
                this.AlarmTime = AlarmTime;
            }

            public AudioCfgDTO() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For example, Enable 1, PlayCount 3 and AlarmMode null write 1, 1, 1, 3, 0, then
                // AlarmTime.
                if (Enable == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(Enable);
                }
                if (PlayCount == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(PlayCount);
                }
                if (AlarmMode == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(AlarmMode);
                }
                // Same list encoding as PushCfgDTO's AlarmTime.
                dest.writeList(AlarmTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * One alarm entry. Its Parcel form holds AlarmType, Enable and ExtraData.
         */
        public static class AlarmListDTO implements Parcelable {

            /**
             * AlarmType and Enable are nullable Integers; ExtraData holds Title and State pairs.
             */
            @SerializedName("AlarmType")
            private Integer AlarmType;
            @SerializedName("Enable")
            private Integer Enable;
            @SerializedName("ExtraData")
            private List<ExtraDataDTO> ExtraData;

            /**
             * AlarmType first, then Enable and ExtraData, as writeToParcel writes them.
             */
            protected AlarmListDTO(Parcel in) {
                if (in.readByte() == 0) {
                    AlarmType = null;
                } else {
                    AlarmType = in.readInt();
                }
                if (in.readByte() == 0) {
                    Enable = null;
                } else {
                    Enable = in.readInt();
                }
                // Reads a count and then the entries through ExtraDataDTO.CREATOR, matching
                // writeTypedList in writeToParcel; a null list comes back null.
                ExtraData = in.createTypedArrayList(ExtraDataDTO.CREATOR);
            }

            /**
             * Passed to createTypedArrayList in DataDTO's Parcel constructor.
             */
            public static final Creator<AlarmListDTO> CREATOR = new Creator<AlarmListDTO>() {
                @Override
                public AlarmListDTO createFromParcel(Parcel in) {
                    return new AlarmListDTO(in);
                }

                @Override
                public AlarmListDTO[] newArray(int size) {
                    return new AlarmListDTO[size];
                }
            };

            public Integer getAlarmType() {
                return AlarmType;
            }

            public void setAlarmType(Integer AlarmType) {
                this.AlarmType = AlarmType;
            }

            public Integer getEnable() {
                return Enable;
            }

            public void setEnable(Integer Enable) {
                this.Enable = Enable;
            }

            public List<ExtraDataDTO> getExtraData() {
                return ExtraData;
            }

            public void setExtraData(List<ExtraDataDTO> ExtraData) {
                this.ExtraData = ExtraData;
            }

            public AlarmListDTO() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For example, AlarmType 4 and Enable null write 1, 4, 0, then ExtraData as a
                // count followed by each entry's Title and State.
                if (AlarmType == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(AlarmType);
                }
                if (Enable == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(Enable);
                }
                dest.writeTypedList(ExtraData);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One Title and State pair; in a Parcel the Title string comes first, then State as a
             * presence byte and its int.
             */
            public static class ExtraDataDTO implements Parcelable {

                /**
                 * Maps from "Title" and may be null.
                 */
                @SerializedName("Title")
                private String Title;
                @SerializedName("State")
                private Integer State;

                protected ExtraDataDTO(Parcel in) {
                    // Read first because writeToParcel writes Title before State; a null Title
                    // written by writeString reads back as null.
                    Title = in.readString();
                    if (in.readByte() == 0) {
                        State = null;
                    } else {
                        State = in.readInt();
                    }
                }

                /**
                 * Passed to createTypedArrayList in AlarmListDTO's Parcel constructor.
                 */
                public static final Creator<ExtraDataDTO> CREATOR = new Creator<ExtraDataDTO>() {
                    @Override
                    public ExtraDataDTO createFromParcel(Parcel in) {
                        return new ExtraDataDTO(in);
                    }

                    @Override
                    public ExtraDataDTO[] newArray(int size) {
                        return new ExtraDataDTO[size];
                    }
                };

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String Title) {
                    this.Title = Title;
                }

                public Integer getState() {
                    return State;
                }

                public void setState(Integer State) {
                    this.State = State;
                }

                public ExtraDataDTO() {
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeString itself records null, so Title needs no presence byte, unlike the
                    // Integer fields.
                    dest.writeString(Title);
                    // State 2 writes 1 and then 2; a null State writes only 0.
                    if (State == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeInt(State);
                    }
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }
        }
    }
}
