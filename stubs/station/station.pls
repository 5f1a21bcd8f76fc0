[playlist]
NumberOfEntries=2
File1=http://localhost:8434/live.mp3
Title1=Live from the test studio
Length1=-1
File2=http://localhost:8434/backup.mp3
Title2=Backup stream
Length2=-1
Version=2
